/*
 * A visibility flag that Compose observes, shared by the dialog composables.
 */
package dialogs

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/** Whether a dialog is showing; [show] opens it and [dismiss] closes it. */
class DialogState {
    /**
     * Backed by snapshot state, so a composable that reads it recomposes when show or dismiss
     * changes it.
     */
    var isVisible by mutableStateOf(false)
        private set

    fun show() {
        isVisible = true
    }

    fun dismiss() {
        isVisible = false
    }
}
