/*
 * Resume state for the static BackupManager.ensureNoteFileId, saving a manager, a name and a size;
 * on resume it stores the result, sets the sign bit of label and passes the captured manager and
 * itself back in.
 */
package backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadStateContinuation extends ContinuationImpl {
    public BackupManager savedManager;
    public String name;
    public long size;
    public int label;
    public Object result;
    public final BackupManager manager;

    public LoadStateContinuation(BackupManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BackupManager.ensureNoteFileId(this.manager, this);
    }
}
