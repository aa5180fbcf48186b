/*
 * Coroutine block that does nothing unless visible. When visible, it calls
 * ComposeHelpers.logIfFailed on the text state for TEXT notes, or calls onComplete with 0 for
 * every other note type. invoke creates a copy bound to the continuation and returns the result of
 * running it.
 */
package app.notes.ui2;

import app.compose.ComposeHelpers;
import app.model.NoteType;
import app.state2.TextState;
import app.ui4.CommonUtils;
import app.util.Unit;
import concurrency.CoroutineScope;
import coroutines.Continuation;
import functions.Function1;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;

public final class TextTypeHandler extends SuspendLambda implements Function2 {

   public final Function1 $onComplete;
   public final boolean $visible;
   public final NoteType type;
   public final TextState textState;


   public TextTypeHandler(boolean visible, NoteType type, TextState textState, Function1 onComplete, Continuation completion) {
      super(2, completion);
      this.$visible = visible;
      this.type = type;
      this.textState = textState;
      this.$onComplete = onComplete;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((TextTypeHandler)this.create((CoroutineScope)scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new TextTypeHandler(this.$visible, this.type, this.textState, this.$onComplete, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      CommonUtils.rethrowFailure(result);
      // When not visible, it returns without touching textState or onComplete.
      if(!this.$visible) {
         return Unit.INSTANCE;
      } else {
         NoteType currentType = this.type;
         NoteType textType = NoteType.TEXT;
         // Reference comparison with NoteType.TEXT; a null type fails it and takes the
         // onComplete(0) branch.
         if(currentType == textType) {
            ComposeHelpers.logIfFailed(this.textState);
         } else {
            // A boxed 0 is the single argument to onComplete.
            Integer position = new Integer(0);
            this.$onComplete.invoke(position);
         }

         return Unit.INSTANCE;
      }
   }
}
