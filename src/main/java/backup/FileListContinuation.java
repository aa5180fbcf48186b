/*
 * Keeps saveBackedUpNotes' folder, file and item lists plus a saved manager while it is suspended.
 * On resume it stores the result, sets label's sign bit and calls saveBackedUpNotes(null, this) on
 * the captured manager.
 */
package backup;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileListContinuation extends ContinuationImpl {
    public BackupManager savedManager;
    public ArrayList folders;
    public List files;
    public ArrayList items;
    public int label;
    public Object result;
    public final BackupManager manager;

    public FileListContinuation(BackupManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.saveBackedUpNotes(null, this);
    }
}
