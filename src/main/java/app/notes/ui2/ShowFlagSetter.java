/*
 * Coroutine block that sets the view model's showFlagState to true when the NoteScreen is locked.
 * invoke builds a copy bound to the continuation via create and runs its body straight through
 * with Unit.
 */
package app.notes.ui2;

import app.ui4.CommonUtils;
import app.util.Unit;
import concurrency.CoroutineScope;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;

public final class ShowFlagSetter extends SuspendLambda implements Function2 {

   public final NoteScreen settings;
   public final NoteViewModel viewModel;


   public ShowFlagSetter(NoteScreen settings, NoteViewModel viewModel, Continuation completion) {
      super(2, completion);
      this.settings = settings;
      this.viewModel = viewModel;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ShowFlagSetter setter = (ShowFlagSetter)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      setter.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new ShowFlagSetter(this.settings, this.viewModel, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      CommonUtils.rethrowFailure(result);
      // It never sets false, so an unlocked screen keeps whatever value showFlagState already had.
      if(this.settings.locked) {
         this.viewModel.showFlagState.setValue(Boolean.TRUE);
      }

      return Unit.INSTANCE;
   }
}
