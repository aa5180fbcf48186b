/*
 * Shared dp sizes for the composables, held once in an object.
 */
package dimens

import androidx.compose.ui.unit.dp

object Dimens {
    /** Height of the main screen's bottom navigation bar; the add-note button sits above it. */
    val bottomBarHeight = 64.dp
    val contentMaxWidth = 480.dp
    val progressAreaHeight = 72.dp
    /**
     * The height AppButton gives its buttons.
     */
    val buttonHeight = 48.dp
    val spacing = 16.dp
    /** A day of the calendar's month grid. */
    val cell = 48.dp
}
