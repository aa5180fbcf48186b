/*
 * Coroutine body that stores the selected backup network's enum name under the _backup_over_
 * preference and then restarts the sync loop. invoke builds a fresh instance through create and
 * runs it at once; the body has no suspension point, so it finishes with Unit.
 */
package backup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.model.BackupNetwork;
import kotlin.ResultKt;

public final class BackupOverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupNetwork backupName;
    public final BackupSyncer manager;

    public BackupOverCoroutine(BackupSyncer manager, BackupNetwork backupName, Continuation completion) {
        super(2, completion);
        this.manager = manager;
        this.backupName = backupName;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((BackupOverCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BackupOverCoroutine(this.manager, this.backupName, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if this coroutine was resumed with a failure, before any preference is touched.
        ResultKt.throwOnFailure(result);
        BackupSyncer manager = this.manager;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so startSyncLoop below already sees the new value.
        manager.prefs.edit().putString("_backup_over_", this.backupName.name()).apply();
        manager.startSyncLoop();
        return Unit.INSTANCE;
    }
}
