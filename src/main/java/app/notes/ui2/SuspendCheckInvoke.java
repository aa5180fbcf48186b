package app.notes.ui2;

import app.state2.ScrollState;
import app.ui4.CommonUtils;
import app.util.Unit;
import coroutines.Continuation;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import scopes.CoroutineScope;
import scrolling.ScrollActions;
import functions.Function1;
import functions.Function2;

/**
 * Coroutine that, when the value is non-null and equals the expected index,
 * passes the state to {@link ScrollActions#logIfFailed} and invokes the callback with null.
 *
 * @param expected expected index
 * @param value observed index value, may be null
 * @param state state passed on when the values match
 * @param callback callback invoked when condition is met
 */
public final class SuspendCheckInvoke extends SuspendLambda implements Function2 {
    public SuspendCheckInvoke(int i, Integer num, ScrollState scrollState, Function1 function1, Continuation continuation) {
        super(2, continuation);
        this.expected = i;
        this.value = num;
        this.state = scrollState;
        this.callback = function1;
    }

    public final int expected;
    public final Integer value;
    public final ScrollState state;
    public final Function1 callback;

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((SuspendCheckInvoke) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument is ignored; the four captured values carry into the new instance.
        return new SuspendCheckInvoke(this.expected, this.value, this.state, this.callback, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        CommonUtils.rethrowFailure(result);
        Integer num = this.value;
        // A null value skips everything; unboxing happens only after this check.
        if (num != null) {
            int i = num;
            if (this.expected == i) {
                // logIfFailed runs before the callback, and the callback receives null, so it must
                // accept a null argument. Example: expected 2 and value 2 trigger both calls;
                // value 3 triggers neither.
                ScrollActions.logIfFailed(this.state);
                this.callback.invoke(null);
            }
        }
        return Unit.INSTANCE;
    }
}
