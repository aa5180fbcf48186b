/*
 * Holds process-wide coroutine plumbing: a shared flow with no replay and no extra buffer, a
 * read-only view of it, and a scope on the main dispatcher.
 */
package app.widget2;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public abstract class AppScopes {
  /**
   * With zero replay, zero extra capacity and SUSPEND, an emitter waits until every current
   * subscriber has taken the value, and values emitted with no subscribers are dropped.
   */
  public static final MutableSharedFlow flowBuffer = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
  public static final SharedFlow flowHolder = FlowKt.asSharedFlow(AppScopes.flowBuffer);
  public static final CoroutineScope appScope;

  static {
    CoroutineDispatcher minusContext = Dispatchers.getMain();
    // A supervisor job keeps one failed child coroutine from cancelling its siblings or the scope
    // itself.
    Job createJob = SupervisorKt.SupervisorJob(null);
    // getClass() throws NullPointerException here if getMain returned null, before the scope is
    // built.
    minusContext.getClass();
    appScope = CoroutineScopeKt.CoroutineScope(minusContext.plus(createJob));
  }
}
