/*
 * Holds one Compose state flag for a sheet's visibility. It starts hidden, and show and dismiss
 * set it without checking the current value.
 */
package app.sheet

import androidx.compose.runtime.mutableStateOf

/** Whether a sheet or dialog is shown; show and dismiss switch it, and readers recompose. */
class SheetController {
    private val visible = mutableStateOf(false)

    fun isVisible(): Boolean = visible.value

    fun show() {
        visible.value = true
    }

    fun dismiss() {
        visible.value = false
    }
}
