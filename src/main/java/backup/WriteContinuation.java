/*
 * Holds uploadNoteJson's saved manager, a saved value, a name and a size while suspended;
 * invokeSuspend stores the resumed result, sets the sign bit of label and calls
 * uploadNoteJson(null, this) on the captured manager.
 */
package backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WriteContinuation extends ContinuationImpl {
    public BackupManager savedManager;
    public Object value;
    public String name;
    public long size;
    public int label;
    public Object result;
    public final BackupManager manager;

    public WriteContinuation(BackupManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.uploadNoteJson(null, this);
    }
}
