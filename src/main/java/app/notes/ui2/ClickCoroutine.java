/*
 * Coroutine body that calls onClick with null when it runs, but only if the captured enabled flag
 * is true and the captured link mode is non-null; otherwise it does nothing. The body has no
 * suspension points, so invoke builds a fresh instance through create and runs invokeSuspend to
 * completion on the calling thread.
 */
package app.notes.ui2;

import app.ui4.CommonUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClickCoroutine extends SuspendLambda implements Function2 {
    public final boolean enabled;
    public final InputMode link;
    public final Function1 onClick;

    public ClickCoroutine(boolean enabled, InputMode link, Function1 onClick, Continuation completion) {
        super(2, completion);
        this.enabled = enabled;
        this.link = link;
        this.onClick = onClick;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        // create copies the three captured values into a new instance bound to the given
        // continuation, so each launch runs on its own object.
        ClickCoroutine copy = (ClickCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        copy.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        InputMode link = this.link;
        Function1 onClick = this.onClick;
        return new ClickCoroutine(enabled, link, onClick, completion);
    }

    @Override
    public Object invokeSuspend(Object outcome) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.rethrowFailure(outcome);
        // Both conditions must hold: enabled true with a null link skips the call, and so does
        // enabled false with any link.
        if (enabled && link != null) {
            onClick.invoke(null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
