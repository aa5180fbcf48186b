/*
 * Wraps a click callback so that running it also logs a parameterless analytics event, whose name
 * is chosen by an integer variant fixed at construction. Both constructors store the same two
 * references and the variant; they differ only in parameter order. invoke runs the wrapped
 * callback, records the event through ComposeSupportKt.trackEvent and returns Unit.INSTANCE.
 */
package app.notes.ui2;

import analytics.Analytics;
import app.ui.compose4.ComposeSupportKt;
import app.util.Param;
import app.util.Unit;
import functions.ActionCallback;

/**
 * All three fields are final, so a given instance fires the same event on every invoke.
 */
public final class ClickTracker implements ActionCallback {

   /**
    * Callback run on every invoke, before or after tracking depending on the variant.
    */
   public final ActionCallback $onClick;
   // Selects which click event is tracked.
   public final int variant;
   /**
    * Passed unchanged to trackEvent on every invoke.
    */
   public final Analytics $tracker;


   
   /**
    * Every case of the switch, including default, assigns the same two fields, so the variant only
    * matters later in invoke. Any int is accepted, and values without a case here, such as 0, 1 or
    * 9, fall to default.
    */
   public ClickTracker(Analytics tracker, ActionCallback onClick, int variant) {
      this.variant = variant;
      switch (variant) {
         case 2:
            this.$tracker = tracker;
            this.$onClick = onClick;
            return;
         case 3:
            this.$tracker = tracker;
            this.$onClick = onClick;
            return;
         case 4:
            this.$tracker = tracker;
            this.$onClick = onClick;
            return;
         case 5:
            this.$tracker = tracker;
            this.$onClick = onClick;
            return;
         case 6:
            this.$tracker = tracker;
            this.$onClick = onClick;
            return;
         case 7:
            this.$tracker = tracker;
            this.$onClick = onClick;
            return;
         case 8:
            this.$tracker = tracker;
            this.$onClick = onClick;
            return;
         default:
            this.$tracker = tracker;
            this.$onClick = onClick;
            return;
      }
   }

   /**
    * Same as the other constructor but with onClick first. Any variant is accepted and stored, and
    * it only affects which event invoke logs.
    */
   public ClickTracker(ActionCallback onClick, Analytics tracker, int variant) {
      this.variant = variant;
      switch (variant) {
         case 0:
            this.$onClick = onClick;
            this.$tracker = tracker;
            return;
         case 1:
            this.$onClick = onClick;
            this.$tracker = tracker;
            return;
         case 2:
            this.$onClick = onClick;
            this.$tracker = tracker;
            return;
         case 3:
            this.$onClick = onClick;
            this.$tracker = tracker;
            return;
         case 4:
            this.$onClick = onClick;
            this.$tracker = tracker;
            return;
         case 5:
            this.$onClick = onClick;
            this.$tracker = tracker;
            return;
         case 6:
            this.$onClick = onClick;
            this.$tracker = tracker;
            return;
         case 7:
            this.$onClick = onClick;
            this.$tracker = tracker;
            return;
         default:
            this.$onClick = onClick;
            this.$tracker = tracker;
            return;
      }
   }

   @Override
   public final Object invoke() {
      // Variants 0 to 5 and default call onClick before tracking, so if onClick throws, no event
      // is logged. Variants 6 and 7 log first, so their event is recorded even when onClick then
      // throws.
      switch (this.variant) {
         case 0: {
            this.$onClick.invoke();
            Analytics tracker = this.$tracker;
            // The empty Param array passes zero parameters with the event.
            Param[] params = new Param[0];
            ComposeSupportKt.trackEvent(tracker, "note_insert_click", params);
            return Unit.INSTANCE;
         }
         case 1: {
            this.$onClick.invoke();
            Analytics tracker = this.$tracker;
            Param[] params = new Param[0];
            ComposeSupportKt.trackEvent(tracker, "note_drawing_click", params);
            return Unit.INSTANCE;
         }
         case 2: {
            this.$onClick.invoke();
            Analytics tracker = this.$tracker;
            Param[] params = new Param[0];
            ComposeSupportKt.trackEvent(tracker, "note_text_style_click", params);
            return Unit.INSTANCE;
         }
         case 3: {
            this.$onClick.invoke();
            Analytics tracker = this.$tracker;
            Param[] params = new Param[0];
            ComposeSupportKt.trackEvent(tracker, "note_record_click", params);
            return Unit.INSTANCE;
         }
         case 4: {
            this.$onClick.invoke();
            Analytics tracker = this.$tracker;
            Param[] params = new Param[0];
            ComposeSupportKt.trackEvent(tracker, "note_text_style_text_color", params);
            return Unit.INSTANCE;
         }
         case 5: {
            this.$onClick.invoke();
            Analytics tracker = this.$tracker;
            Param[] params = new Param[0];
            ComposeSupportKt.trackEvent(tracker, "note_text_style_text_background", params);
            return Unit.INSTANCE;
         }
         // Variants 6 and 7 both log settings_backup_click, so the two values behave the same in
         // invoke.
         case 6: {
            Param[] params = new Param[0];
            ComposeSupportKt.trackEvent(this.$tracker, "settings_backup_click", params);
            this.$onClick.invoke();
            return Unit.INSTANCE;
         }
         case 7: {
            Param[] params = new Param[0];
            ComposeSupportKt.trackEvent(this.$tracker, "settings_backup_click", params);
            this.$onClick.invoke();
            return Unit.INSTANCE;
         }
         // Any variant outside 0 to 7, including negatives, logs settings_billing_click after
         // running onClick.
         default: {
            this.$onClick.invoke();
            Analytics tracker = this.$tracker;
            Param[] params = new Param[0];
            ComposeSupportKt.trackEvent(tracker, "settings_billing_click", params);
            return Unit.INSTANCE;
         }
      }
   }
}
