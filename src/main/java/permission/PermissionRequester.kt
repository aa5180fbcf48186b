/*
 * Tracks and requests one runtime permission. status reads statusState, which computeStatus fills
 * at construction. request starts the permission dialog through a launcher that the caller must
 * assign first.
 */
package permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.mutableStateOf
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class PermissionRequester(
    val permission: String,
    val context: Context,
    val activity: Activity,
) : PermissionController {
    var launcher: ActivityResultLauncher<String>? = null

    val statusState = mutableStateOf(computeStatus())

    override val status: PermissionStatus
        get() = statusState.value

    override fun request() {
        // With no launcher assigned, this throws IllegalStateException with the message below.
        val actualLauncher = checkNotNull(launcher) {
            "ActivityResultLauncher cannot be null"
        }

        actualLauncher.launch(permission)
    }

    fun computeStatus(): PermissionStatus {
        // A denied status also records whether the activity should show a rationale for this
        // permission.
        return if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED)
            PermissionStatus.Granted
        else PermissionStatus.Denied(
            ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        )
    }

}
