/*
 * Coroutine body that answers whether the user is subscribed, by calling
 * ComposeHelpers.isSubscribed with the stored Context. create makes a copy bound to the same
 * context. invoke runs that copy and returns invokeSuspend's result as-is, unlike the effects in
 * this package that discard it and return Unit.
 */
package app.notes.ui2;

import android.content.Context;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import app.ui.compose3.ComposeHelpers;

public final class LoadSettingsEffect extends SuspendLambda implements Function2 {
    public final Context context;

    public LoadSettingsEffect(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadSettingsEffect) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadSettingsEffect(this.context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // throwOnFailure rethrows if the coroutine was resumed with a failure, before any work is
        // done.
        ResultKt.throwOnFailure(obj);
        // The check runs without any suspension point, so the answer comes back on the first call.
        return ComposeHelpers.isSubscribed(this.context);
    }
}
