/*
 * Resumes WidgetUtils.refreshWidgetById after a suspension, holding its result, label, a Context
 * and a p2.c_2 between calls.
 */
package app.widget2;

import android.content.Context;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WidgetUpdateContinuation extends ContinuationImpl {
  public Context context;
  public int label;
  public p2.c_2 prefs;
  public Object result;
  public final WidgetUtils owner;

  public WidgetUpdateContinuation(WidgetUtils owner, ContinuationImpl continuation) {
    super(continuation);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    this.label |= Integer.MIN_VALUE;
    // Passes null and two zeros as arguments and returns refreshWidgetById's result to the caller.
    return this.owner.refreshWidgetById(null, 0, 0, this);
  }
}
