/*
 * Coroutine body that reads the sync settings from SharedPreferences into one BackupPreference
 * snapshot and publishes it on the manager's networkPrefFlow. The snapshot combines the last sync
 * time, the content-changed flag, the auto-sync switch and the backup network type, and the body
 * finishes without suspending.
 */
package backup;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.datetime.Instant;

import app.model.BackupNetwork;
import app.model.BackupPreference;
import kotlin.ResultKt;

public final class LoadSyncStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupSyncer manager;

    public LoadSyncStateCoroutine(BackupSyncer manager, Continuation completion) {
        super(2, completion);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((LoadSyncStateCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoadSyncStateCoroutine(this.manager, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        Instant.Companion companion = Instant.Companion;
        BackupSyncer manager = this.manager;
        manager.getClass();
        // The current time is read first so it can stand in when no last sync time is stored,
        // which makes a never-synced state look as if it synced just now.
        long currentTimeMillis = System.currentTimeMillis();
        SharedPreferences prefs = manager.prefs;
        // Stored values are epoch milliseconds; for example, a stored 5000 becomes an Instant five
        // seconds after the epoch.
        Instant instant = companion.fromEpochMilliseconds(prefs.getLong("_last_sync_time_", currentTimeMillis));
        boolean hasContentChanged = prefs.getBoolean("_has_content_changed_", false);
        // When their keys are absent, auto sync defaults to on and the content-changed flag to
        // off.
        boolean autoSync = prefs.getBoolean("_auto_sync_enable_", true);
        BackupNetwork network = manager.getBackupNetworkType();
        // Constructor order is time, auto sync, network, then content-changed, which differs from
        // the order the values are read above.
        BackupPreference preference = new BackupPreference(instant, autoSync, network, hasContentChanged);
        // Publish the preference snapshot, retrying until the compare-and-set succeeds.
        MutableStateFlow flow;
        Object prev;
        do {
            flow = manager.networkPrefFlow;
            Object value;
            prev = value = flow.getValue();
            BackupPreference current = (BackupPreference) value;
        } while (!flow.compareAndSet(prev, preference));
        return Unit.INSTANCE;
    }
}
