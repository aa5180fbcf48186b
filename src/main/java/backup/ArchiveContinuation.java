/*
 * Holds the suspended state of BackupController.archiveNotes; when resumed, invokeSuspend saves
 * the result, sets the sign bit of label and calls archiveNotes(null, false, this) to continue.
 */
package backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ArchiveContinuation extends ContinuationImpl {
    public boolean flag;
    public int label;
    public BackupController savedStep;
    public Object result;
    public final BackupController step;

    public ArchiveContinuation(BackupController step, ContinuationImpl completion) {
        super(completion);
        this.step = step;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.step.archiveNotes(null, false, this);
    }
}
