/*
 * Suspended state of BackupController.lockNotes with a saved step, a file list and a flag;
 * invokeSuspend stores the result, marks label with its sign bit and calls lockNotes(false, null,
 * this) to resume.
 */
package backup;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LockContinuation extends ContinuationImpl {
    public BackupController savedStep;
    public List files;
    public boolean flag;
    public int label;
    public Object result;
    public final BackupController step;

    public LockContinuation(BackupController step, ContinuationImpl completion) {
        super(completion);
        this.step = step;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.step.lockNotes(false, null, this);
    }
}
