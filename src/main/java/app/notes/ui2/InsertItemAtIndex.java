/*
 * Coroutine block that, given an optional index, asks for an item at that index plus 3 in the task
 * list, unless an entry with that index already exists. It reads the current tasks from the
 * TaskListHolder and scans them for a matching TaskEntry.index. If none matches, it launches an
 * InsertItemAction in the captured scope. invoke creates a copy bound to the continuation and runs
 * it straight through.
 */
package app.notes.ui2;

import app.ui4.CommonUtils;
import app.util.Unit;
import concurrency.CoroutineScope;
import concurrency.Coroutines;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import lambdas.SuspendLambda;
import lists.TaskEntry;
import lists.TaskListHolder;

public final class InsertItemAtIndex extends SuspendLambda implements Function2 {

   public final Integer $index;
   public final CoroutineScope $scope;
   public final TaskListHolder list;


   public InsertItemAtIndex(Integer index, TaskListHolder list, CoroutineScope scope, Continuation completion) {
      super(2, completion);
      this.$index = index;
      this.list = list;
      this.$scope = scope;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      InsertItemAtIndex action = (InsertItemAtIndex)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new InsertItemAtIndex(this.$index, this.list, this.$scope, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      CommonUtils.rethrowFailure(result);
      Unit unit = Unit.INSTANCE;
      Integer index = this.$index;
      // A null or negative index does nothing.
      if(index != null) {
         int target = index.intValue();
         if(target >= 0) {
            // Shifts the index by 3 before lookup and insertion; for example, index 2 becomes 5.
            target += 3;
            List tasks = this.list.state().tasks;
            boolean found = false;
            // The instanceof check always holds for a non-null List, so an empty list skips the
            // scan and leaves found false, which lets the insert go ahead.
            if(!(tasks instanceof Collection) || !tasks.isEmpty()) {
               Iterator iterator = tasks.iterator();

               while(true) {
                  if(!iterator.hasNext()) {
                     found = false;
                     break;
                  }

                  // Each element is cast to TaskEntry, so any other element type throws
                  // ClassCastException.
                  if(((TaskEntry)iterator.next()).index == target) {
                     found = true;
                     break;
                  }
               }
            }

            // target is at least 3 unless index + 3 overflows. With Integer.MAX_VALUE, target
            // wraps negative and no insert is launched; otherwise only found decides.
            if(target > 0 && !found) {
               InsertItemAction insertAction = new InsertItemAction(this.list, target, null);
               // The insert is handed to Coroutines.launch in $scope with a null second argument
               // and 3, rather than run inline.
               Coroutines.launch(this.$scope, null, insertAction, 3);
            }
         }
      }

      return unit;
   }
}
