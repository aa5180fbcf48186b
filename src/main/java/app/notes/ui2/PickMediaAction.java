/*
 * Click handler that opens a system picker and logs an analytics event. It picks audio files for
 * variant 0 and images only otherwise. The four-argument constructor gives variant 0, and the one
 * with an extra KMappedMarker gives 1. invoke first calls onCancel, then launches the picker. It
 * sets global flags only if the launch returns normally, shows an error toast if the launch
 * throws, and tracks the click event whether or not the launch succeeded.
 */
package app.notes.ui2;

import analytics.Analytics;
import android.content.Context;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import app.AppState;
import app.common.AppOpenFlags;
import app.compose.ComposeUtils;
import app.ui.compose4.ComposeSupportKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.markers.KMappedMarker;

public final class PickMediaAction implements Function0<Unit> {

   public final Function0 $onCancel;
   public final Context $context;
   // 0 picks audio from a folder, any other value picks a photo.
   public final int variant;
   public final ActivityResultLauncher $launcher;
   public final Analytics $tracker;


   public PickMediaAction(Function0 onCancel, Analytics tracker, ActivityResultLauncher launcher, Context context) {
      this.variant = 0;
      this.$onCancel = onCancel;
      this.$tracker = tracker;
      this.$launcher = launcher;
      this.$context = context;
   }

   /**
    * The marker argument is not stored; it only selects this constructor and so variant 1.
    */
   public PickMediaAction(Function0 onCancel, KMappedMarker marker, Analytics tracker, ActivityResultLauncher launcher, Context context) {
      this.variant = 1;
      this.$onCancel = onCancel;
      this.$tracker = tracker;
      this.$launcher = launcher;
      this.$context = context;
   }

   @Override
   public final Unit invoke() {
      ActivityResultLauncher launcher;
      Analytics tracker;
      switch (this.variant) {
         case 0: {
            launcher = this.$launcher;
            Unit unit = Unit.INSTANCE;
            // onCancel runs before the picker opens, outside the try, so its exceptions propagate
            // and skip the launch.
            this.$onCancel.invoke();

            Object outcome;
            // Throwables from launch are caught and kept in outcome instead of propagating, so the
            // toast and tracking below still run.
            try {
               launcher.launch("audio/*");
               // These static flags are set only after launch returns without throwing. The audio
               // path also sets isPickerOpen, which the photo path leaves untouched.
               AppState.isPickerOpen = true;
               AppOpenFlags.skipNext = true;
               outcome = unit;
            } catch (Throwable e) {
               outcome = e;
            }

            // outcome is a Throwable only when the try failed; otherwise it holds Unit.
            if (outcome instanceof Throwable) {
               ComposeUtils.showToastRes(this.$context, 2131821028);
            }

            tracker = this.$tracker;
            Pair[] params = new Pair[0];
            ComposeSupportKt.trackEvent(tracker, "note_audio_from_folder_click", params);
            return unit;
         }
         default: {
            launcher = this.$launcher;
            Unit unit = Unit.INSTANCE;
            this.$onCancel.invoke();

            Object outcome;
            try {
               // Requests images only through the photo picker contract, so videos are not
               // offered.
               launcher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
               AppOpenFlags.skipNext = true;
               outcome = unit;
            } catch (Throwable e) {
               outcome = e;
            }

            if (outcome instanceof Throwable) {
               ComposeUtils.showToastRes(this.$context, 2131821030);
            }

            tracker = this.$tracker;
            Pair[] params = new Pair[0];
            ComposeSupportKt.trackEvent(tracker, "note_add_photo_click", params);
            return unit;
         }
      }
   }
}
