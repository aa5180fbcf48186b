/*
 * Resumes ActionWidget.provideGlance after a suspension, storing the delivered result and tagging
 * the label before re-entering it.
 */
package app.widget2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryContinuation extends ContinuationImpl {
  public int label;
  public Object result;
  public final ActionWidget owner;

  public QueryContinuation(ActionWidget owner, ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    // Arguments are passed as null; provideGlance's return is dropped and suspension is always
    // reported.
    this.owner.provideGlance(null, null, this);
    return CoroutineSingletons.COROUTINE_SUSPENDED;
  }
}
