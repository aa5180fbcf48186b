package app.notes.ui2;

import app.ui4.CommonUtils;
import app.util.Unit;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import runtime.MutableState;
import scopes.CoroutineScope;
import functions.Function2;

/**
 * Coroutine that sets the target state to null when the enabled state holds false.
 *
 * @param enabledState state read as a Boolean
 * @param targetState  state cleared when the enabled state is false
 */
public final class ClearFlagIfDisabled extends SuspendLambda implements Function2 {
    public final MutableState enabledState;
    public final MutableState targetState;

    public ClearFlagIfDisabled(MutableState enabledState, MutableState targetState,
                        Continuation continuation) {
        super(2, continuation);
        this.enabledState = enabledState;
        this.targetState = targetState;
    }

    /**
     * Builds a fresh copy through create and runs it at once with Unit; the scope argument only
     * has to pass the cast.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ClearFlagIfDisabled) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The first argument is ignored; only the two states and the new completion carry over.
        return new ClearFlagIfDisabled(this.enabledState, this.targetState, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.rethrowFailure(result);
        // A null or non-Boolean enabled value throws here. When the value is true, the target
        // keeps whatever it held.
        if (!((Boolean) this.enabledState.getValue()).booleanValue()) {
            this.targetState.setValue(null);
        }
        return Unit.INSTANCE;
    }
}
