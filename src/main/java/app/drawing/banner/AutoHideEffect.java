/*
 * Runs as a one-shot coroutine body that starts the auto-hide animation on autoHider when either
 * the visibleState value or the model's visible value is true. invoke asks create for a fresh
 * instance holding the same three references, then runs that instance's invokeSuspend with Unit.
 * The body has no suspension point, so it finishes within that one call.
 */
package app.drawing.banner;

import app.ui.ProgressState;
import app.ui4.CommonUtils;
import g0.X_2;
import image.ImageState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class AutoHideEffect extends SuspendLambda implements Function2 {
    public final ImageState model;
    public final ProgressState autoHider;
    public final X_2 visibleState;

    public AutoHideEffect(ImageState imageState, ProgressState autoHider, X_2 visibleState, Continuation continuation) {
        super(2, continuation);
        this.model = imageState;
        this.autoHider = autoHider;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The scope passed as obj only has to pass the cast here; create does not keep it.
        AutoHideEffect effect = (AutoHideEffect) create((CoroutineScope) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ProgressState progressState = this.autoHider;
        X_2 visibleState = this.visibleState;
        AutoHideEffect effect = new AutoHideEffect(this.model, progressState, visibleState, continuation);
        return effect;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons result = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.rethrowFailure(obj);
        // Both values are cast to Boolean, so a non-Boolean value throws ClassCastException and a
        // null one throws NullPointerException. The || short-circuits, so model.visible is not
        // read when visibleState is true. If visibleState is false and model.visible is true, the
        // animation still launches; if both are false, nothing happens.
        if (((Boolean) this.visibleState.getValue()).booleanValue() || ((Boolean) this.model.visible.getValue()).booleanValue()) {

            this.autoHider.launchAnimation();
        }
        return Unit.INSTANCE;
    }
}
