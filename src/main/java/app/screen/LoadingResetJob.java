/*
 * A two-argument suspending lambda that, once run, sets the host's loading value to false and
 * finishes with Unit without ever suspending. invoke uses create to build a fresh copy bound to
 * the given completion and runs it at once.
 */
package app.screen;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.recorder.ui.Resources2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class LoadingResetJob extends SuspendLambda implements Function2
{
    public final Resources2 host;

    public LoadingResetJob(Resources2 host, Continuation continuation)
    {
        super(2, continuation);
        this.host = host;
    }

    @Override
    public Object invoke(Object scope, Object completion)
    {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        // The scope argument is only cast and never used, because the body needs no scope.
        return ((LoadingResetJob) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Continuation create(Object obj, Continuation continuation)
    {
        // Only host carries over to the copy; the scope object is dropped.
        return new LoadingResetJob(host, continuation);
    }

    @Override
    public Object invokeSuspend(Object result)
    {
        Object coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        g1.d_2.U(result);
        host.loading.setValue(false);

        return Unit.INSTANCE;
    }
}
