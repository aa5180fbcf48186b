/*
 * Resumes WidgetUtils.refreshWidgets after a suspension, keeping its result, label and a Context
 * field alongside.
 */
package app.widget2;

import android.content.Context;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
  public Context context;
  public int label;
  public Object result;
  public final WidgetUtils owner;

  public RefreshContinuation(WidgetUtils owner, ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    // Unlike the render continuations, this returns whatever refreshWidgets returns.
    return this.owner.refreshWidgets(null, this);
  }
}
