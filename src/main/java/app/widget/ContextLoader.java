package app.widget;

import android.content.Context;

import scope.CoroutineScope;

import continuation.Continuation;

import suspending.SuspendLambda;

import functions.Function2;

import intrinsics.CoroutineSingletons;

import app.ui4.CommonUtils;

import app.ui.compose3.ComposeHelpers;

import app.util.Unit;

/**
 * Coroutine body that returns whether the context reports a subscription, as a Boolean.
 */
public final class ContextLoader extends SuspendLambda implements Function2 {
    public final Context context;

    public ContextLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override // suspending.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        // The scope argument is not needed by the body, so it is dropped.
        return new ContextLoader(this.context, continuation);
    }

    /**
     * Unlike the Unit-returning lambdas, this passes the body's Boolean result back to the caller.
     */
    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        return ((ContextLoader) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.instance);
    }

    @Override // suspending.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before the check runs.
        CommonUtils.rethrowFailure(obj);
        return Boolean.valueOf(ComposeHelpers.isSubscribed(this.context));
    }
}
