/*
 * Handles a camera-button tap. It runs the editor's callback first, creates a cache JPEG and gets
 * its Uri through ComposeUtils, then launches the camera contract with that Uri. The outcome is
 * stored in the shared state on every path. Launch errors become a toast, and the picker flag and
 * the analytics event follow whatever happened.
 */
package app.functions

import analytics.Analytics
import android.content.ActivityNotFoundException
import android.content.Context
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.MutableState
import app.AppState
import app.common.AppOpenFlags
import app.compose.ComposeUtils
import app.ui.compose4.trackEvent
import java.io.File

// MultiActionLambda's kind 6 (MultiActionLambda.kt, with its other kinds, stays out of the build).

/**
 * The editor's camera button: the camera app takes a photo into a new file of the cache folder,
 * whose Uri [fifthArg] keeps for the answer (SpeechResultCallback mode 0).
 */
class CameraAction(
    val firstArg: () -> Unit,
    val secondArg: Context,
    val thirdArg: ActivityResultLauncher<Uri>,
    val fourthArg: Analytics,
    val fifthArg: MutableState<Any?>,
) : () -> Any? {

    override fun invoke(): Any? {
            val context = secondArg
            val launcher = thirdArg
            firstArg.invoke()
            var uri: Uri? = null
            val result = runCatching {
                // A failure to create the file or its Uri is swallowed here and yields null; then
                // nothing launches and no toast is shown.
                val photoUri = runCatching {
                    // The nanoTime prefix plus createTempFile's own suffix give each tap a new
                    // file in the cache dir.
                    val file = File.createTempFile("Image_" + System.nanoTime(), ".jpg", context.cacheDir)
                    ComposeUtils.getFileUri(context, file)
                }.getOrNull()
                // Set before launching, so the uri is kept even if the launch throws.
                uri = photoUri
                if (photoUri != null) {
                    launcher.launch(photoUri)
                    // Set only when launch returns without throwing.
                    AppOpenFlags.skipNext = true
                }
            }
            val error = result.exceptionOrNull()
            // Only launch failures reach here: a missing camera activity gets one message, any
            // other error another.
            if (error != null) {
                if (error is ActivityNotFoundException) {
                    ComposeUtils.showToastRes(context, 2131821029)
                } else {
                    ComposeUtils.showToastRes(context, 2131821118)
                }
            }
            // Null when the file or its Uri could not be made.
            fifthArg.value = uri
            // Both this flag and the event below are set on every path, failures included.
            AppState.isPickerOpen = true
            fourthArg.trackEvent("note_take_photo_click")
        return Unit
    }
}
