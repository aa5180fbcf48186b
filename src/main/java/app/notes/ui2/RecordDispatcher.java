/*
 * Composable lambda that renders either the recording panel or the paywall content, chosen by
 * variant. The two constructors fill the generic owner, argument and extra slots with different
 * types. invoke casts them back according to the variant, so a slot's contents must match it.
 * Before delegating, invoke sets bit 1 on the stored flags and passes the result through
 * ComposerUtils.changedFlags.
 */
package app.notes.ui2;

import app.billing.BillingPlan;
import app.notes.ui.NoteComposables;
import app.util.Unit;
import billing.PaywallScreen;
import components.PanelState;
import functions.ActionCallback;
import functions.Function2;
import layout.LayoutModifier;
import runtime.Composer;
import runtime.ComposerUtils;

public final class RecordDispatcher implements Function2 {

   public final ActionCallback $onCancel;
   // Selects the recording panel (0, 1) or the paywall content (any other value).
   public final int variant;
   public final boolean $saveClicked;
   public final Object owner;
   public final Object argument;
   public final Object extra;
   public final int changedFlags;


   /**
    * Always yields variant 2, so invoke takes the paywall branch. The action parameter is stored
    * in $onCancel and onCancel in extra, and invoke passes them to PaywallContent in that order.
    */
   public RecordDispatcher(PaywallScreen paywallScreen, boolean saveClicked, BillingPlan billingPlan,
                           ActionCallback action, ActionCallback onCancel, int updatedFlags) {
      
      this.variant = 2;
      this.owner = paywallScreen;
      this.$saveClicked = saveClicked;
      this.argument = billingPlan;
      this.$onCancel = action;
      this.extra = onCancel;
      this.changedFlags = updatedFlags;
   }

   /**
    * The caller picks the variant: 0 and 1 render the recording panel. Any other value sends these
    * slots to the paywall branch, which casts owner to PaywallScreen.
    */
   public RecordDispatcher(boolean saveClicked, PanelState recordingServiceState, Function2 recordingStateHolder, ActionCallback content, LayoutModifier cancelDialog, int text, int variant) {
      
      this.variant = variant;
      this.$saveClicked = saveClicked;
      this.owner = recordingServiceState;
      this.argument = recordingStateHolder;
      this.$onCancel = content;
      this.extra = cancelDialog;
      this.changedFlags = text;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer;
      int updatedFlags;
      switch (this.variant) {
         case 0:
         case 1: {
            composer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            // OR-ing in 1 sets the low bit; for example, stored flags of 6 become 7 before
            // changedFlags.
            updatedFlags = ComposerUtils.changedFlags(this.changedFlags | 1);
            NoteComposables.RecordingPanel(this.$saveClicked, (PanelState)this.owner, (Function2)this.argument, this.$onCancel, (LayoutModifier)this.extra, composer, updatedFlags);
            break;
         }
         default: {
            composer = (Composer)composerArg;
            ((Number)changedArg).intValue();
            updatedFlags = ComposerUtils.changedFlags(this.changedFlags | 1);
            ((PaywallScreen)this.owner).PaywallContent(this.$saveClicked, (BillingPlan)this.argument, this.$onCancel, (ActionCallback)this.extra, composer, updatedFlags);
            break;
         }
      }

      return Unit.INSTANCE;
   }
}
