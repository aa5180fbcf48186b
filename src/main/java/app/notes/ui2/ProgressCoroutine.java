/*
 * Coroutine body that decides, from captured flags and a MutableState holding a Boolean, whether
 * to report a progress value through onProgress. It runs once per launch without suspending:
 * invoke builds a fresh instance via create and runs invokeSuspend directly, returning Unit.
 */
package app.notes.ui2;

import androidx.compose.runtime.MutableState;
import app.ui4.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProgressCoroutine extends SuspendLambda implements Function2 {
    public final boolean isLoading;
    public final boolean isDone;
    public final Function1 onProgress;
    public final float progress;
    public final MutableState state;

    public ProgressCoroutine(boolean isLoading, boolean isDone, Function1 onProgress, float progress, MutableState state, Continuation completion) {
        super(2, completion);
        this.isLoading = isLoading;
        this.isDone = isDone;
        this.onProgress = onProgress;
        this.progress = progress;
        this.state = state;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        ProgressCoroutine copy = (ProgressCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        float progress = this.progress;
        MutableState state = this.state;
        return new ProgressCoroutine(isLoading, isDone, onProgress, progress, state, completion);
    }

    @Override
    public Object invokeSuspend(Object outcome) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.rethrowFailure(outcome);
        boolean isLoading = this.isLoading;
        float progress = this.progress;
        Function1 onProgress = this.onProgress;
        boolean isDone = this.isDone;
        // The first branch needs isLoading false, the state false and isDone true, and then
        // reports the captured progress; for example, progress 0.4 reports 0.4. The state must
        // hold a Boolean, and a null value throws when unboxed.
        if (!isLoading && !((Boolean) state.getValue()) && isDone) {
            onProgress.invoke(new Float(progress));
        } else if (!isDone && progress == 1.0f) {
            onProgress.invoke(new Float(0.0f));
        }
        return kotlin.Unit.INSTANCE;
    }
}
