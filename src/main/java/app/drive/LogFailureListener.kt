/*
 * Provides shared logging helpers: debug messages under the DriveProvider tag, and a Task failure
 * listener that prints the stack trace.
 */
package app.drive

import android.util.Log
import com.google.android.gms.tasks.OnFailureListener

internal fun logDebug(message: String?) {
    Log.d("DriveProvider", message.toString())
}

internal object LogFailureListener : OnFailureListener {

    override fun onFailure(it: Exception) = it.printStackTrace()
}
