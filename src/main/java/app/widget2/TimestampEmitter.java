/*
 * A two-argument suspend lambda that stores its captured timestamp under
 * BaseNoteWidget.NOTE_ID_KEY. Calling invoke builds a fresh copy bound to the first argument and
 * runs its body at once, and that body ends without suspending.
 */
package app.widget2;

import app.ui4.CommonUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TimestampEmitter extends SuspendLambda implements Function2 {
  public Object collector;
  public final long timestamp;

  public TimestampEmitter(long timestamp, Continuation continuation) {
    super(2, continuation);
    this.timestamp = timestamp;
  }

  @Override
  public final Object invoke(Object fc, Object continuation) {
    // Each call makes a new instance through create, so the collector of one call never leaks into
    // another.
    return ((TimestampEmitter) create(fc, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation<Unit> create(Object $this$null, Continuation<?> completion) {
    // The copy keeps the same timestamp but takes the caller's completion.
    TimestampEmitter $fc = new TimestampEmitter(this.timestamp, completion);
    $fc.collector = $this$null;
    return $fc;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    Object obj = CoroutineSingletons.COROUTINE_SUSPENDED;
    // The incoming result goes to CommonUtils.rethrowFailure before anything else runs.
    CommonUtils.rethrowFailure($result);
    // Works on the object returned by f() from the collector, not on the collector itself, and
    // returns that object after one d() call.
    g2.b_2 $this$null = ((g2.b_2) this.collector).f();
    $this$null.d(BaseNoteWidget.NOTE_ID_KEY, Boxing.boxLong(this.timestamp));
    return $this$null;
  }
}
