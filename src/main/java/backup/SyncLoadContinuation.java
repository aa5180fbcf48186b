/*
 * Carries BackupController.backupItems' saved step and file list across suspensions; invokeSuspend
 * records the result, sets the sign bit of label and calls backupItems(null, this) on the captured
 * step.
 */
package backup;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncLoadContinuation extends ContinuationImpl {
    public BackupController savedStep;
    public List files;
    public int label;
    public Object result;
    public final BackupController step;

    public SyncLoadContinuation(BackupController step, ContinuationImpl completion) {
        super(completion);
        this.step = step;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.step.backupItems(null, this);
    }
}
