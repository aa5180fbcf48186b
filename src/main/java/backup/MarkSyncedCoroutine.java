/*
 * Coroutine body that sets the manager's content-changed flag to true and then restarts the sync
 * loop; it has no suspension point and returns Unit.
 */
package backup;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;

public final class MarkSyncedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BackupSyncer manager;

    public MarkSyncedCoroutine(BackupSyncer manager, Continuation completion) {
        super(2, completion);
        this.manager = manager;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((MarkSyncedCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new MarkSyncedCoroutine(this.manager, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure the coroutine was resumed with is rethrown here, before any state changes.
        ResultKt.throwOnFailure(result);
        BackupSyncer manager = this.manager;
        // The flag is set before startSyncLoop so the loop it starts already sees content as
        // changed.
        manager.setContentChanged(true);
        manager.startSyncLoop();
        return Unit.INSTANCE;
    }
}
