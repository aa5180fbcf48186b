/*
 * Coroutine body that returns ContextHelpers.isSubscribed for the Context it captured. invoke
 * makes a fresh copy through create, carrying the same context, and runs invokeSuspend once with
 * Unit. The body returns without suspending.
 */
package app.ui.settings;

import scopes.CoroutineScope;

import app.util.Unit;

import android.content.Context;

import helpers.ContextHelpers;

import ui.Failures;

import coroutines.Continuation;

import intrinsics.CoroutineSingletons;

import lambdas.SuspendLambda;

import functions.Function2;

public final class ContextLoader extends SuspendLambda implements Function2 {

    public final Context context;

    public ContextLoader(Context context, Continuation conts) {
        super(2, conts);
        this.context = context;
    }

    @Override
    public final Object invoke(Object coroutineHandle, Object continuation) {
        return ((ContextLoader) create((CoroutineScope) coroutineHandle, (Continuation) continuation))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object coroutineHandle, Continuation continuation) {
        // The captured context is copied into the new instance, so every run checks the same
        // Context; the scope argument is ignored.
        return new ContextLoader(context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so isSubscribed is reached only on success.
        Failures.rethrowFailure(result);
        return ContextHelpers.isSubscribed(context);
    }
}
