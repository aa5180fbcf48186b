/*
 * Drag-and-drop handler that moves one task in the view model's item list to the position of
 * another, then logs a reorder event. invoke stores the dragged and target entries on a fresh
 * instance as current and previous, and runs its body at once. The body finds each entry's
 * position by matching its taskId against the Task ids in tasks, then moves the item in
 * NoteViewModel.items. Both entries must be of kind TASK_LIST; otherwise nothing happens and no
 * event is logged.
 */
package app.notes.ui2;

import analytics.Analytics;
import app.model.Task;
import app.ui.compose4.ComposeSupportKt;
import app.ui4.CommonUtils;
import app.util.Param;
import app.util.ResultChecks;
import app.util.Unit;
import coroutines.Continuation;
import functions.ComposableSlot4;
import helpers.TaskHelper;
import intrinsics.CoroutineSingletons;
import java.util.Iterator;
import java.util.List;
import lambdas.SuspendLambda;
import lists.TaskEntry;
import snapshots.SnapshotStateList;

public final class TaskReorderer extends SuspendLambda implements ComposableSlot4 {

   /**
    * current holds the dragged entry and previous the drop target, both set by invoke before the
    * body runs.
    */
   public TaskEntry current;
   public TaskEntry previous;
   public final List tasks;
   public final TaskHelper helper;
   /**
    * Must be a NoteViewModel at runtime, because the body casts it.
    */
   public final NoteEditorMarker host;
   public final Analytics tracker;


   public TaskReorderer(List tasks, TaskHelper helper, NoteEditorMarker host, Analytics tracker, Continuation completion) {
      super(4, completion);
      this.tasks = tasks;
      this.helper = helper;
      this.host = host;
      this.tracker = tracker;
   }

   @Override
   public final Object invoke(Object scope, Object fromEntry, Object toEntry, Object completion) {
      TaskEntry from = (TaskEntry)fromEntry;
      TaskEntry to = (TaskEntry)toEntry;
      Continuation continuation = (Continuation)completion;
      NoteEditorMarker host = this.host;
      Analytics tracker = this.tracker;
      TaskReorderer reorderer = new TaskReorderer(this.tasks, this.helper, host, tracker, continuation);
      reorderer.current = from;
      reorderer.previous = to;
      Unit unit = Unit.INSTANCE;
      reorderer.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      CommonUtils.rethrowFailure(result);
      TaskEntry from = this.current;
      TaskEntry to = this.previous;
      Object kind = from.kind;
      FieldType taskList = FieldType.TASK_LIST;
      // kind is compared by reference with the TASK_LIST constant.
      if(kind == taskList && to.kind == taskList) {
         List tasks = this.tasks;
         Iterator iterator = tasks.iterator();
         int fromIndex = 0;
         int toIndex;
         while(true) {
            boolean hasNext = iterator.hasNext();
            // toIndex is reset to -1 on every pass, including the single pass over an empty list,
            // so the second search starts from -1.
            toIndex = -1;
            if(!hasNext) {
               fromIndex = -1;
               break;
            }

            long id = ((Task)iterator.next()).id;
            Long boxedId = new Long(id);
            // A null from.taskId would throw NullPointerException here.
            if(from.taskId.equals(boxedId)) {
               break;
            }

            fromIndex++;
         }

         // The second search works the same way for the target. Example: ids [10, 20, 30] with
         // from 30 and to 10 give fromIndex 2 and toIndex 0.
         int position = 0;
         for(Task task : (List<Task>)tasks) {
            long id = task.id;
            Long boxedId = new Long(id);
            if(to.taskId.equals(boxedId)) {
               toIndex = position;
               break;
            }

            position++;
         }

         // onStep(9) runs whenever both entries are task-list entries, even if either id was not
         // found.
         this.helper.onStep(9);
         NoteViewModel viewModel = (NoteViewModel)this.host;
         if(fromIndex >= 0 && toIndex >= 0) {
            SnapshotStateList items = viewModel.items;
            Object outcome = items;
            // The indices come from tasks but are applied to items, so they are bounds-checked
            // against items before use.
            if(fromIndex < items.size() && toIndex < items.size()) {
               try {
                  // Removing and then inserting shifts positions. With items [a, b, c], moving 2
                  // to 0 gives [c, a, b], and moving 0 to 2 gives [b, c, a].
                  items.add(toIndex, items.remove(fromIndex));
               } catch (Throwable e) {
                  // A failure in remove or add becomes a failure result, which is printed rather
                  // than rethrown.
                  outcome = CommonUtils.toFailure(e);
               }

               Throwable failure = ResultChecks.exceptionOrNull(outcome);
               if(failure != null) {
                  failure.printStackTrace();
               }
            }
         }

         // The event is logged whenever both kinds match, even if no move happened.
         Param[] params = new Param[0];
         ComposeSupportKt.trackEvent(this.tracker, "note_task_reorder", params);
      }

      return Unit.INSTANCE;
   }
}
