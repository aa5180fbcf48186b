/*
 * Coroutine block that calls scheduler.execute once if the condition captured at construction is
 * true, and does nothing otherwise. invoke builds a fresh copy bound to the given continuation via
 * create, runs its body directly with Unit and returns Unit.
 */
package app.notes.ui2;

import app.ui4.CommonUtils;
import app.util.Unit;
import concurrency.CoroutineScope;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import scheduling.Helper;

public final class ConditionalRunner extends SuspendLambda implements Function2 {

   public final boolean condition;
   public final Helper scheduler;


   public ConditionalRunner(boolean condition, Helper scheduler, Continuation completion) {
      super(2, completion);
      this.condition = condition;
      this.scheduler = scheduler;
   }

   @Override
   public final Object invoke(Object scope, Object cont) {
      ConditionalRunner runner = (ConditionalRunner)this.create((CoroutineScope)scope, (Continuation)cont);
      Unit unit = Unit.INSTANCE;
      runner.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // Only condition and scheduler are copied; the value argument is ignored, so the coroutine
      // scope plays no part in the body.
      return new ConditionalRunner(this.condition, this.scheduler, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      CommonUtils.rethrowFailure(result);
      if (this.condition) {
         this.scheduler.execute();
      }
      return Unit.INSTANCE;
   }
}
