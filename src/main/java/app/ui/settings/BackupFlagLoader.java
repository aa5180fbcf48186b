/*
 * Coroutine body that reads the boolean "enable_backup" value from the default Firebase Remote
 * Config instance and returns it boxed as the result. invoke builds a fresh instance through
 * create and runs invokeSuspend once with Unit. The body returns directly and never hands back the
 * suspended marker, so the flag arrives on the first call.
 */
package app.ui.settings;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.ResultKt;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

public final class BackupFlagLoader extends SuspendLambda implements Function2<Object, Object, Object> {

    public BackupFlagLoader(int mask0, Continuation mask1) {
        super(mask0, mask1);
    }

    @Override
    public final Object invoke(Object mask1, Object mask2) {
        return ((BackupFlagLoader) create((CoroutineScope) mask1, (Continuation) mask2))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object mask1, Continuation mask2) {
        // The scope argument is dropped and only the continuation is kept; 2 is the arity passed
        // to SuspendLambda.
        return new BackupFlagLoader(2, mask2);
    }

    @Override
    public final Object invokeSuspend(Object mask1) {
        CoroutineSingletons coroutineState = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before any flag is read.
        ResultKt.throwOnFailure(mask1);
        FirebaseRemoteConfig instance = FirebaseRemoteConfig.getInstance();
        return instance.getBoolean("enable_backup");
    }
}
