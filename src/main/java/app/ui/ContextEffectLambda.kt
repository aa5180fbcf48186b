/*
 * Produces disposable-effect bodies for Compose that act on the Activity behind a Context. Kind 0
 * saves the Activity's requested orientation, sets it to 1 and returns an OrientationRestore
 * carrying the saved value. When no Activity is found, it returns NoOpDisposable(2) instead. Any
 * other kind builds a ListenerConfig from the Activity's window and decor view. It then calls
 * release, reset, setMode(519) and reset on that config's impl, in that order, and returns a
 * ListenerDisposable wrapping the config, which may be null.
 */
package app.ui

import android.app.Activity
import android.content.Context

import androidx.compose.runtime.DisposableEffectScope

import billing.ListenerDisposable
import effects.NoOpDisposable

import app.compose.ComposeUtils

import insets.ListenerConfig

@Suppress("ktlint:standard:blank-line-between-when-conditions", "ktlint:standard:statement-wrapping", "ktlint:standard:comment-spacing", "ktlint:standard:range-wrapping")
class ContextEffectLambda(private val kind: Int, private val context: Context) : Function1<androidx.compose.runtime.DisposableEffectScope, Any> {
    override fun invoke(DisposableEffectScope: androidx.compose.runtime.DisposableEffectScope): Any = when (kind) {
        0 -> {
            val activity = ComposeUtils.findActivity(context)
            if (activity == null) NoOpDisposable(2) 
            else {
                // The orientation is read before it is overwritten so that the returned object can
                // put it back.
                val originalOrientation = activity.requestedOrientation
                activity.requestedOrientation = 1
                OrientationRestore(activity, originalOrientation)
            }
        }
        else -> {
            val findActivity: Activity? = ComposeUtils.findActivity(context)
            val supportParentFragmentManager = findActivity?.window

            // No Activity or no window leaves the config null, so all four calls are skipped and a
            // ListenerDisposable is still returned.
            val windowController: ListenerConfig? = supportParentFragmentManager?.let {
                ListenerConfig(it, supportParentFragmentManager.decorView)
            }

            if (windowController != null) {
                (windowController.impl as ComposeUtils).release()
            }

            if (windowController != null) {
                (windowController.impl as ComposeUtils).reset()
            }

            if (windowController != null) {
                (windowController.impl as ComposeUtils).setMode(519)
            }

            if (windowController != null) {
                (windowController.impl as ComposeUtils).reset()
            }

            ListenerDisposable(windowController, 0)
        }
    }
}
