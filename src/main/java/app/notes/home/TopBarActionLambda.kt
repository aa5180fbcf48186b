/*
 * Renders one top-bar action whose icon and tint both follow from a single comparison of two
 * indices, then gives content to a shared image-button helper as the click handler.
 */
package app.notes.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.compose.util.UiHelpers
import app.notes.util.StatementUtil
import app.notes.util.TableInfoReader
import app.theme.ThemeColors

// Top app bar action: close icon while the indices match, otherwise a tinted menu icon.
class TopBarActionLambda(
    private val content: () -> Unit,
    private val currentIndex: Int,
    private val targetIndex: Int,
    private val kind: Int
) {
    @Composable
    fun RowScope.Action() {
        val icon = if (currentIndex == targetIndex) {
            StatementUtil.closeIcon()
        } else {
            TableInfoReader.menuIcon()
        }
        // With currentIndex 2 and targetIndex 3, the menu icon gets the inactive tint; with both
        // 3, the helper receives a null tint.
        val tint = if (currentIndex != targetIndex) {
            ThemeColors.current.inactiveIcon
        } else {
            null
        }
        UiHelpers.showImageButton(content, icon, tint = tint)
    }
}
