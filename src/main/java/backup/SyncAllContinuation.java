/*
 * Resume state for the static BackupManager.resumePendingBackup, with two saved manager slots;
 * resuming stores the result, sets label's top bit and hands the captured manager and this
 * continuation back to resumePendingBackup.
 */
package backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncAllContinuation extends ContinuationImpl {
    public BackupManager savedA;
    public BackupManager savedB;
    public int label;
    public Object result;
    public final BackupManager manager;

    public SyncAllContinuation(BackupManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BackupManager.resumePendingBackup(this.manager, this);
    }
}
