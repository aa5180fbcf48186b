package app.notes.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.model.ViewType
import app.theme.LocalAppColors
import com.lanvavia.notes.R
import dialogs.DialogState

// Action buttons of the notes top app bar.
class TopBarContent(
    private val showActions: Boolean,
    private val titleContent: () -> Unit,
    private val filter: NoteFilter,
    private val sortContent: () -> Unit,
    private val menuContent: () -> Unit,
    private val scaffoldState: DialogState,
    private val visible: MutableState<Boolean>,
    private val bodyContent: () -> Unit,
    private val noteModel: ViewType,
    private val onEvent: (ViewType) -> Unit
) {
    @Composable
    fun RowScope.Content() {
        // When showActions is false, no action appears at all, including the menu button.
        if (showActions) {
            IconButton(onClick = titleContent) {
                Icon(Icons.Filled.Search, contentDescription = stringResource(R.string.search))
            }
            // The premium button needs both the notes feed and visible (subscribed) false, and it
            // disappears on recomposition once visible turns true.
            if (filter == NoteFilter.ACTIVE && !visible.value) {
                IconButton(onClick = sortContent) {
                    Icon(Icons.Filled.Star, contentDescription = stringResource(R.string.premium), tint = LocalAppColors.current.primary)
                }
            }
            // The sort button depends only on the feed's filter, not on visible.
            if (filter == NoteFilter.ACTIVE) {
                // The sort icon is built once and cached.
                val icon = cachedSortIcon ?: buildSortIcon().also {
                    cachedSortIcon = it
                }
                IconButton(onClick = menuContent) {
                    Icon(icon, contentDescription = stringResource(R.string.sort))
                }
            }
            // Whenever actions are shown, this button is always added last, with ComposeLambda
            // kind 5's menu.
            MenuIconButton(scaffoldState) { NotesMenuContent(scaffoldState, bodyContent, noteModel, onEvent) }
        }
    }
}

private var cachedSortIcon: ImageVector? = null

// Two opposite arrows drawn with round 2px strokes.
private fun buildSortIcon(): ImageVector =
    ImageVector.Builder(
        name = "Sort",
        defaultWidth = 24.dp,
        defaultHeight = 24.dp,
        viewportWidth = 24f,
        viewportHeight = 24f
    ).path(
        fill = SolidColor(Color(0)),
        stroke = SolidColor(Color(0xFF000000)),
        strokeLineWidth = 2f,
        strokeLineCap = StrokeCap.Round,
        strokeLineJoin = StrokeJoin.Round,
        strokeLineMiter = 4f,
        pathFillType = PathFillType.NonZero
    ) {
        // Up arrow: head from (3,9) to (7,5) to (11,9), shaft from y 5 down to 19.
        moveTo(3f, 9f)
        lineTo(7f, 5f)
        moveTo(7f, 5f)
        lineTo(11f, 9f)
        moveTo(7f, 5f)
        verticalLineTo(19f)
        // Down arrow mirrors it: head at (17,19), shaft from y 19 up to 5.
        moveTo(21f, 15f)
        lineTo(17f, 19f)
        moveTo(17f, 19f)
        lineTo(13f, 15f)
        moveTo(17f, 19f)
        verticalLineTo(5f)
    }.build()
