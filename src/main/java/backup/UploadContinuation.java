/*
 * Resume state for BackupManager.downloadMedia: three untyped saved slots, a saved name and
 * manager, a Google Drive API File, a name and a size. On resume it keeps the result, sets label's
 * sign bit and calls downloadMedia(this) on the captured manager.
 */
package backup;

import com.google.api.services.drive.model.File;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadContinuation extends ContinuationImpl {
    public Object savedA;
    public Object savedB;
    public Object savedC;
    public String savedName;
    public BackupManager savedManager;
    public File file;
    public String name;
    public long size;
    public int label;
    public Object result;
    public final BackupManager manager;

    public UploadContinuation(BackupManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.downloadMedia(this);
    }
}
