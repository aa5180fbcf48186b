/*
 * Coroutine body that flips the stored auto-sync preference and then restarts the sync loop,
 * completing without suspending.
 */
package backup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class ToggleAutoSyncCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupSyncer manager;

    public ToggleAutoSyncCoroutine(BackupSyncer manager, Continuation completion) {
        super(2, completion);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ToggleAutoSyncCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ToggleAutoSyncCoroutine(this.manager, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        BackupSyncer manager = this.manager;
        // The stored flag defaults to true, so the first toggle with no stored value writes false;
        // a stored false becomes true.
        boolean enabled = !manager.prefs.getBoolean("_auto_sync_enable_", true);
        // apply() makes the new value visible in memory at once, before startSyncLoop runs.
        manager.prefs.edit().putBoolean("_auto_sync_enable_", enabled).apply();
        manager.startSyncLoop();
        return Unit.INSTANCE;
    }
}
