/*
 * Coroutine body that marks content as changed, drops the stored note JSON file id, sets the
 * status code to -1 and restarts the sync loop, in that order and without suspending.
 */
package backup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class ClearFileIdCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupSyncer manager;

    public ClearFileIdCoroutine(BackupSyncer manager, Continuation completion) {
        super(2, completion);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((ClearFileIdCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new ClearFileIdCoroutine(this.manager, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        BackupSyncer manager = this.manager;
        manager.setContentChanged(true);
        // Writing a null string through SharedPreferences.Editor removes the key, so later reads
        // return their default.
        manager.prefs.edit().putString("_note_json_file_id_", null).apply();
        manager.setStatusCode(-1);
        // Runs last so the loop starts only after all three state changes above are in place.
        manager.startSyncLoop();
        return Unit.INSTANCE;
    }
}
