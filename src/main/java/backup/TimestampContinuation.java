/*
 * Suspended state for the static BackupManager.purgeOldDeletedNotes, holding a saved manager and
 * an Instant between steps; invokeSuspend stores the result, sets label's sign bit and calls
 * purgeOldDeletedNotes with the captured manager and itself.
 */
package backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.datetime.Instant;

public final class TimestampContinuation extends ContinuationImpl {
    public BackupManager savedManager;
    public int label;
    public Object result;
    public Instant instant;
    public final BackupManager manager;

    public TimestampContinuation(BackupManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BackupManager.purgeOldDeletedNotes(this.manager, this);
    }
}
