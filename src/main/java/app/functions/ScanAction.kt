/*
 * Runs the editor's callback, finds the activity behind the Compose context and asks the ML Kit
 * scanner for its start intent. The request is asynchronous: the launcher fires later from the
 * task's success listener, with the IntentSender wrapped in an IntentSenderRequest. The app-open
 * and picker flags and the analytics event are set straight away, before the scanner has answered.
 */
package app.functions

import analytics.Analytics
import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import app.AppState
import app.common.AppOpenFlags
import app.compose.ComposeUtils
import app.ui.compose4.trackEvent
import com.google.mlkit.vision.documentscanner.GmsDocumentScanner

// MultiActionLambda's kind 7 (MultiActionLambda.kt, with its other kinds, stays out of the build).

/**
 * The editor's scan button: opens the document scanner, whose pages come back as images
 * (UriResultCallback kind 2).
 */
class ScanAction(
    val firstArg: () -> Unit,
    val secondArg: Context,
    val thirdArg: GmsDocumentScanner,
    val fourthArg: ActivityResultLauncher<IntentSenderRequest>,
    val fifthArg: Analytics,
) : () -> Any? {

    override fun invoke(): Any? {
            // Runs before the activity lookup, so it fires even when nothing launches.
            firstArg.invoke()
            val context = secondArg
            val activity = ComposeUtils.findActivity(context)
            // With no activity nothing launches, but the flags and analytics below are still set.
            if (activity != null) {
                val scanner = thirdArg
                val task = scanner.getStartScanIntent(activity)
                val launcher = fourthArg
                // Only a successful task launches.
                task.addOnSuccessListener { intentSender ->
                    launcher.launch(IntentSenderRequest.Builder(intentSender).build())
                }
            }
            // Set on every path, including when the scanner could not launch.
            AppOpenFlags.skipNext = true
            AppState.isPickerOpen = true
            fifthArg.trackEvent("note_scan_docs_click")
        return Unit
    }
}
