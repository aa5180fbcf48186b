/*
 * Suspended state for BackupManager.uploadMediaFiles, keeping a manager, a name and a size between
 * steps; on resume it records the result, sets label's sign bit and calls uploadMediaFiles with
 * null and itself.
 */
package backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public BackupManager savedManager;
    public String name;
    public long size;
    public int label;
    public Object result;
    public final BackupManager manager;

    public ClearContinuation(BackupManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.uploadMediaFiles(null, this);
    }
}
