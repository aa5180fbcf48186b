/*
 * Wraps android.util.Log so every line from one ad placement is prefixed with its format in
 * brackets; a null format prints as "[null]".
 */
package logging

import android.util.Log

/** Logs one ad placement's events under [tag], each line naming the placement. */
class AdLogger(val tag: String, val adFormat: Any?) {

    fun info(message: String) {
        Log.i(tag, "[$adFormat] $message")
    }

    fun warn(message: String) {
        Log.w(tag, "[$adFormat] $message")
    }

    fun error(message: String, throwable: Throwable?) {
        Log.e(tag, "[$adFormat] $message", throwable)
    }
}
