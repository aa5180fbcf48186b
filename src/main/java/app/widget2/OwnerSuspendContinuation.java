/*
 * Resumes BaseNoteWidget.renderWidget after a suspension, keeping the latest result and a state
 * label between calls.
 */
package app.widget2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class OwnerSuspendContinuation extends ContinuationImpl {
  public int label;
  public Object result;
  public final BaseNoteWidget owner;

  public OwnerSuspendContinuation(BaseNoteWidget owner, ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // ORing in the sign bit leaves the low bits of label, and so the saved state number, intact.
    this.label |= Integer.MIN_VALUE;
    // renderWidget's own return value is discarded; this method always reports suspension to its
    // caller.
    BaseNoteWidget.renderWidget(this.owner, null, null, this);
    return CoroutineSingletons.COROUTINE_SUSPENDED;
  }
}
