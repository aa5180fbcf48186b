/*
 * Minimal resume state for BackupManager.listImageAndAudioFiles, holding only label and result;
 * invokeSuspend records the result, ORs Integer.MIN_VALUE into label and calls the method again
 * with this.
 */
package backup;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final BackupManager manager;

    public FetchContinuation(BackupManager manager, ContinuationImpl completion) {
        super(completion);
        this.manager = manager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.manager.listImageAndAudioFiles(this);
    }
}
