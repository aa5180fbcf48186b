/*
 * Suspend block that reports whether the user is subscribed by returning
 * SubscriptionKt.isSubscribed for the captured Context as a Boolean. invoke uses create to build a
 * fresh copy bound to the given continuation and runs it at once. The body never suspends.
 */
package app.widget;

import android.content.Context;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

import app.ads.SubscriptionKt;

import kotlin.Unit;

public final class ContextLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public ContextLoader(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override // suspending.SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new ContextLoader(this.context, continuation);
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        // Returns the Boolean from invokeSuspend directly, so the caller gets the answer as the
        // block's result.
        return ((ContextLoader) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // suspending.SuspendLambda
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result passed in is rethrown before the subscription check runs.
        ResultKt.throwOnFailure(obj);
        return Boolean.valueOf(SubscriptionKt.isSubscribed(this.context));
    }
}
