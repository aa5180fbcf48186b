/*
 * Two-Boolean callback that either starts speech recognition or opens settings in a coroutine.
 * invoke reads the first argument as launchRecognition and the second as openSettings. Recognition
 * wins when both are true, and nothing happens when both are false.
 */
package app.notes.ui2;

import android.content.Context;
import app.notes.ui.NoteComposables;
import app.ui.AdPolicy;
import app.util.Unit;
import app.uuid.Launcher;
import components.PanelState;
import concurrency.CoroutineScope;
import concurrency.Coroutines;
import functions.Function2;
import runtime.MutableState;

public final class RunOnIoLambda implements Function2 {

   public final PanelState action;
   public final Launcher activityLauncher;
   public final AdPolicy adPolicy;
   public final Context context;
   public final Launcher launcher;
   public final CoroutineScope scope;
   public final MutableState state;


   public RunOnIoLambda(CoroutineScope scope, Launcher launcher, AdPolicy adPolicy, MutableState state,
                        Context context, PanelState action, Launcher activityLauncher) {
      
      this.scope = scope;
      this.launcher = launcher;
      this.adPolicy = adPolicy;
      this.state = state;
      this.context = context;
      this.action = action;
      this.activityLauncher = activityLauncher;
   }

   @Override
   public final Object invoke(Object arg1, Object arg2) {
      
      boolean launchRecognition;
      boolean openSettings;
      Context context;
      // Both arguments are unboxed from Boolean, so a null throws NullPointerException and a
      // non-Boolean throws ClassCastException.
      launchRecognition = (Boolean)arg1;
      openSettings = (Boolean)arg2;
      context = this.context;
      if (launchRecognition) {
         // Uses the launcher field, while the settings branch uses activityLauncher; the two are
         // separate fields.
         NoteComposables.launchSpeechRecognition(this.launcher, this.adPolicy, this.state, context);
      } else if (openSettings) {
         CoroutineScope scope = this.scope;
         PanelState action = this.action;
         Launcher launcher = this.activityLauncher;
         // OpenSettingsAction gets the PanelState, the context and activityLauncher, and is handed
         // to Coroutines.launch in the captured scope rather than run inline.
         OpenSettingsAction openSettingsAction = new OpenSettingsAction(action, context, launcher, null);
         Coroutines.launch(scope, null, openSettingsAction, 3);
      }

      return Unit.INSTANCE;
   }
}
