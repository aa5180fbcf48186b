/*
 * Suspended state for the static BackupManager.uploadNotesIfChanged with one saved manager;
 * invokeSuspend keeps the result, sets the sign bit of label and calls uploadNotesIfChanged with
 * the captured manager and itself.
 */
package backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResetContinuation extends ContinuationImpl {
    public BackupManager savedManager;
    public int label;
    public Object result;
    public final BackupManager manager;

    public ResetContinuation(BackupManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BackupManager.uploadNotesIfChanged(this.manager, this);
    }
}
