/*
 * Either dispatches a stored action or reports a progress value, depending on the globalSpeed flag
 * fixed at construction. In the second case it multiplies speedProvider's current value by
 * durationFactor, passes the product to roundFloatToInt and hands the Integer to progressCallback.
 * Both paths return Unit.INSTANCE.
 */
package app.notes.ui2;

import app.dispatch.DispatchingAction;
import app.util.Unit;
import functions.ActionCallback;
import functions.Function1;
import xa.BaseDecoder;
import runtime.ScaleSource;

public final class ConditionalCallback implements ActionCallback {

   public final DispatchingAction action;
   public final long durationFactor;
   public final boolean globalSpeed;
   public final Function1 progressCallback;
   public final ScaleSource speedProvider;


   public ConditionalCallback(boolean globalSpeed, DispatchingAction action, Function1 progressCallback, long durationFactor, ScaleSource speedProvider) {
      this.globalSpeed = globalSpeed;
      this.action = action;
      this.progressCallback = progressCallback;
      this.durationFactor = durationFactor;
      this.speedProvider = speedProvider;
   }

   @Override
   public final Object invoke() {
      if(this.globalSpeed) {
         this.action.invoke();
      } else {
         // Example: a value of 0.25 and a durationFactor of 4000 give 1000.0. The long-to-float
         // cast loses precision for factors above 2^24.
         float duration = (float)this.durationFactor;
         Integer progress = BaseDecoder.roundFloatToInt(this.speedProvider.value() * duration);
         this.progressCallback.invoke(progress);
      }

      return Unit.INSTANCE;
   }
}
