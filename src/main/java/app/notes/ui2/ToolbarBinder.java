/*
 * Coroutine block that installs undo and redo handlers on a ToolbarState. It builds one
 * DispatchAction from the note type, text state, recordings state and style state. It wraps that
 * action in two ToggleAction instances gated by saveClicked and assigns them to onUndo and onRedo.
 * invoke creates a copy bound to the continuation via create and runs it straight through.
 */
package app.notes.ui2;

import app.ink.toolbar.DispatchAction;
import app.model.NoteType;
import app.recorder.ui.Resources2;
import app.state2.TextState;
import app.ui4.CommonUtils;
import app.util.Unit;
import concurrency.CoroutineScope;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import platform.StyleState;
import toolbar.ToolbarState;

public final class ToolbarBinder extends SuspendLambda implements Function2 {

   public final boolean $saveClicked;
   public final ToolbarState $state;
   public final Resources2 $recordingsState;
   public final StyleState $textState;
   public final NoteType type;
   public final TextState textState;


   public ToolbarBinder(ToolbarState state, NoteType type, TextState textState, Resources2 recordingsState, StyleState styleState, boolean saveClicked, Continuation completion) {
      super(2, completion);
      this.$state = state;
      this.type = type;
      this.textState = textState;
      this.$recordingsState = recordingsState;
      this.$textState = styleState;
      this.$saveClicked = saveClicked;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      ToolbarBinder binder = (ToolbarBinder)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      binder.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      // create carries every field, with the StyleState read from $textState, and ignores the
      // value argument.
      StyleState styleState = this.$textState;
      boolean saveClicked = this.$saveClicked;
      return new ToolbarBinder(this.$state, this.type, this.textState, this.$recordingsState, styleState, saveClicked, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons state = CoroutineSingletons.COROUTINE_SUSPENDED;
      CommonUtils.rethrowFailure(result);
      Resources2 recordingsState = this.$recordingsState;
      StyleState styleState = this.$textState;
      NoteType noteType = this.type;
      TextState text = this.textState;
      // The same DispatchAction instance backs both handlers, so invoking either one calls the
      // same dispatch. The trailing 4 is passed to the DispatchAction constructor unchanged.
      DispatchAction dispatchAction = new DispatchAction(noteType, text, recordingsState, styleState, 4);
      boolean saveClicked = this.$saveClicked;
      // While saveClicked is true, ToggleAction skips the dispatch. The value is captured now, so
      // a later change only takes effect after another run of this block.
      ToggleAction undoAction = new ToggleAction(saveClicked, dispatchAction, 0);
      ToolbarState toolbarState = this.$state;
      // These assignments replace any handlers previously set on this ToolbarState.
      toolbarState.onUndo = undoAction;
      toolbarState.onRedo = new ToggleAction(saveClicked, dispatchAction, 1);
      return Unit.INSTANCE;
   }
}
