/*
 * Holds the state of the static BackupManager.deleteTrashedMedia while it is suspended: a saved
 * manager, an Iterator, the current MediaEntity, a name and a size. On resume, invokeSuspend
 * stores the result, sets label's sign bit and calls deleteTrashedMedia with the captured manager
 * and itself.
 */
package backup;

import com.lanvavia.notes.database.entity.MediaEntity;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MediaCleanupContinuation extends ContinuationImpl {
    public BackupManager savedManager;
    public Iterator iterator;
    public MediaEntity media;
    public String name;
    public long size;
    public int label;
    public Object result;
    public final BackupManager manager;

    public MediaCleanupContinuation(BackupManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return BackupManager.deleteTrashedMedia(this.manager, this);
    }
}
