/*
 * Suspends on an indefinite snackbar and, if its action button is pressed, launches the system
 * app-details screen for the current package through the given launcher.
 */
package app.notes.ui2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.activity.result.ActivityResultLauncher
import app.common.AppOpenFlags
import com.lanvavia.notes.R
import kotlinx.coroutines.CoroutineScope

// Shows a snackbar and, when its action is taken, opens this app's system details screen.
class OpenSettingsAction(
    val snackbarState: SnackbarHostState,
    val context: Context,
    val activityLauncher: ActivityResultLauncher<Intent>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(p1: CoroutineScope) {
        // With an indefinite duration, the call returns only once the user acts or the snackbar is
        // dismissed. Dismissal leads to no further work.
        if (snackbarState.showSnackbar(context.getString(R.string.device_locked), context.getString(R.string.open_settings), duration = SnackbarDuration.Indefinite) == SnackbarResult.ActionPerformed) {
            val packageName = context.packageName
            try {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // The package scheme URI tells the details screen which app to show.
                intent.data = Uri.parse("package:$packageName")
                activityLauncher.launch(intent)
            } catch (e: Exception) {
                // A failed launch is only logged, and the flag below is set either way.
                e.printStackTrace()
            }
            AppOpenFlags.skipNext = true
        }
    }
}
