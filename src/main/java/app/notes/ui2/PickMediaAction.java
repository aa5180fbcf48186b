package app.notes.ui2;

import analytics.Analytics;
import android.content.Context;
import app.common.AppOpenFlags;
import app.compose.ComposeUtils;
import app.ui.compose4.ComposeSupportKt;
import app.ui.util.AppUiHelpers;
import app.ui4.CommonUtils;
import app.util.Param;
import app.util.ResultChecks;
import app.util.Unit;
import app.uuid.Launcher;
import functions.ActionCallback;
import markers.Marker;
import media.NoteQueryKt;

/**
 * Opens the audio or photo picker after closing the menu, then logs the click.
 */
public final class PickMediaAction implements ActionCallback {

   public final ActionCallback $onCancel;
   public final Context $context;
   // 0 picks audio from a folder, any other value picks a photo.
   public final int variant;
   public final Launcher $launcher;
   public final Analytics $tracker;


   /**
    * The constructor chosen fixes the variant: this one picks audio.
    */
   public PickMediaAction(ActionCallback onCancel, Analytics tracker, Launcher launcher, Context context) {
      this.variant = 0;
      this.$onCancel = onCancel;
      this.$tracker = tracker;
      this.$launcher = launcher;
      this.$context = context;
   }

   /**
    * This constructor picks a photo.
    */
   public PickMediaAction(ActionCallback onCancel, Marker marker, Analytics tracker, Launcher launcher, Context context) {
      this.variant = 1;
      this.$onCancel = onCancel;
      this.$tracker = tracker;
      this.$launcher = launcher;
      this.$context = context;
   }

   @Override
   public final Object invoke() {
      Launcher launcher;
      Analytics tracker;
      switch (this.variant) {
         case 0: {
            launcher = this.$launcher;
            Unit unit = Unit.INSTANCE;
            // onCancel runs before the launch, so the menu closes even if launching fails.
            this.$onCancel.invoke();

            Object outcome;
            // Any Throwable from launch becomes a failure value. The flags below are set only when
            // launch returns normally.
            try {
               launcher.launch("audio/*");
               // Only the audio path sets audioPicked.
               NoteQueryKt.audioPicked = true;
               AppOpenFlags.suppressAppOpen = true;
               outcome = unit;
            } catch (Throwable e) {
               outcome = CommonUtils.toFailure(e);
            }

            // A failed launch shows a toast, but the click is still tracked.
            if (ResultChecks.exceptionOrNull(outcome) != null) {
               ComposeUtils.showToastRes(this.$context, 2131821028);
            }

            tracker = this.$tracker;
            Param[] params = new Param[0];
            ComposeSupportKt.trackEvent(tracker, "note_audio_from_folder_click", params);
            return unit;
         }
         default: {
            launcher = this.$launcher;
            Unit unit = Unit.INSTANCE;
            this.$onCancel.invoke();

            Object outcome;
            try {
               launcher.launch(AppUiHelpers.createPhotoPickerRequest());
               AppOpenFlags.suppressAppOpen = true;
               outcome = unit;
            } catch (Throwable e) {
               outcome = CommonUtils.toFailure(e);
            }

            // As with audio, the event is logged whether or not the picker opened.
            if (ResultChecks.exceptionOrNull(outcome) != null) {
               ComposeUtils.showToastRes(this.$context, 2131821030);
            }

            tracker = this.$tracker;
            Param[] params = new Param[0];
            ComposeSupportKt.trackEvent(tracker, "note_add_photo_click", params);
            return unit;
         }
      }
   }
}
