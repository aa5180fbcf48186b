/*
 * Holds the saved state of one suspended emit call on a TransformingCollector. On resume it keeps
 * the incoming result and calls emit again with itself, so emit can read back its label and
 * result.
 */
package app.preferences;

import app.flow.TransformingCollector;

public final class SuspendContinuation extends ma.c_2 {
    public Object result;
    public int label;
    public final TransformingCollector body;

    public SuspendContinuation(TransformingCollector body, ka.c_2 completion) {
        super(completion);
        this.body = body;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        // Sign bit marks that the call resumes from this continuation
        label |= 0x80000000;
        return body.emit(null, this);
    }
}
