/*
 * Returns a formatted duration. It scales the stored milliseconds by a factor from
 * durationProvider when globalSpeed is true, and formats them unchanged otherwise.
 */
package app.notes.ui2;

import functions.ActionCallback;

public final class ScaledDurationProvider implements ActionCallback {

   public final ActionCallback durationProvider;
   public final boolean globalSpeed;
   public final long scaledDuration;


   public ScaledDurationProvider(long scaledDuration, ActionCallback durationProvider, boolean globalSpeed) {
      this.scaledDuration = scaledDuration;
      this.durationProvider = durationProvider;
      this.globalSpeed = globalSpeed;
   }

   @Override
   public final Object invoke() {
      long totalMs = this.scaledDuration;
      if (this.globalSpeed) {
         // Example: a factor of 1.5 and 2000 ms give 3000.0, which the long cast truncates toward
         // zero to 3000. The provider's result must be a Number.
         long scaledMs = (long)(((Number)this.durationProvider.invoke()).floatValue() * (float)totalMs);
         return NoteScreenKt.formatDuration(scaledMs);
      }

      return NoteScreenKt.formatDuration(totalMs);
   }
}
