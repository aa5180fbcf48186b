/*
 * Runs the given DispatchAction only when the boolean stored as $canRedo is false, returning
 * Unit.INSTANCE in both cases. Variant 0 and every other variant run the same code, so the variant
 * does not change behaviour.
 */
package app.notes.ui2;

import app.ink.toolbar.DispatchAction;
import app.util.Unit;
import functions.ActionCallback;

public final class ToggleAction implements ActionCallback {

   public final DispatchAction $action;
   public final boolean $canRedo;
   public final int variant;


   public ToggleAction(boolean canRedo, DispatchAction action, int variant) {
      this.variant = variant;
      this.$canRedo = canRedo;
      this.$action = action;
   }

   @Override
   public final Object invoke() {
      // ToolbarBinder builds the undo handler with 0 and the redo handler with 1.
      switch (this.variant) {
         case 0: {
            boolean disabled = this.$canRedo;
            Unit unit = Unit.INSTANCE;
            if(!disabled) {
               this.$action.invoke();
            }

            return unit;
         }
         default: {
            boolean disabled = this.$canRedo;
            Unit unit = Unit.INSTANCE;
            if(!disabled) {
               this.$action.invoke();
            }

            return unit;
         }
      }
   }
}
