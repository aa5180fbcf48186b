/*
 * Carries downloadNoteJson's state across suspension: a saved manager, a saved earlier result, a
 * name and a size. invokeSuspend stores the new result, sets the top bit of label and calls
 * downloadNoteJson(null, this) again.
 */
package backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuation extends ContinuationImpl {
    public BackupManager savedManager;
    public Object savedResult;
    public String name;
    public long size;
    public int label;
    public Object result;
    public final BackupManager manager;

    public DownloadContinuation(BackupManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.downloadNoteJson(null, this);
    }
}
