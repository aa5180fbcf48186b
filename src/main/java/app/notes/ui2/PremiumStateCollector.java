/*
 * Coroutine predicate that returns false when the value it is given is a Loading instance and true
 * otherwise. create stores the value in L$0 on a new instance, and invoke runs that instance's
 * body at once and returns its Boolean.
 */
package app.notes.ui2;

import app.ui4.CommonUtils;
import app.util.Unit;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;

public final class PremiumStateCollector extends SuspendLambda implements Function2 {

   public Object L$0;


   public PremiumStateCollector(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object state, Object completion) {
      // The first argument is cast to UiState, so another type throws ClassCastException before
      // create runs.
      return ((PremiumStateCollector)this.create((UiState)state, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      PremiumStateCollector collector = new PremiumStateCollector(2, completion);
      collector.L$0 = value;
      return collector;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      CommonUtils.rethrowFailure(result);
      // A null L$0 fails the instanceof test, so it yields true.
      return !(L$0 instanceof Loading);
   }
}
