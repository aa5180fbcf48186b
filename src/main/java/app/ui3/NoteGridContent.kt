package app.ui3

import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.model.ColorCategory
import app.model.Note
import app.theme.LocalAppColors
import app.theme.NoteColorTheme
import app.theme.color

/**
 * Grid content. Each cell is keyed by note id, so ids must be unique within items.
 */
class NoteGridContent(
    val items: List<Note>,
    val itemKeys: List<Note>,
    val expanded: Boolean,
    val onSelect: ((Note) -> Unit)?,
    val haptics: (Int) -> Unit,
    val onMenu: (Note) -> Unit,
    val query: String,
    val onRetry: (Note) -> Unit,
) : (LazyStaggeredGridScope) -> Unit {
    override fun invoke(scope: LazyStaggeredGridScope) {
        scope.items(
            count = items.size,
            key = { index -> items[index].id },
            contentType = { null },
            itemContent = { index -> NoteItem(this, items[index]) },
        )
    }

    /**
     * One cell: NoteItemContent's note card (its mode 0: the card in its note colour's scheme) and
     * AnimatedItemLambda's animated card with its tap and long-press handlers.
     */
    @Composable
    private fun NoteItem(scope: LazyStaggeredGridItemScope, note: Note) {
        val surface = LocalAppColors.current.surface
        val modifier = with(scope) {
            Modifier.animateItem(
                fadeInSpec = spring(stiffness = 400f),
                placementSpec = spring(stiffness = 400f, visibilityThreshold = IntOffset(1, 1)),
                fadeOutSpec = spring(stiffness = 400f),
            )
        }.padding(4.dp)
        // The card is drawn as selected whenever the note is among the selected notes.
        val selected = itemKeys.contains(note)
        // While selecting, a tap selects (onSelect and haptics); otherwise it opens the note.
        val onClick = remember(expanded, onSelect, note, haptics, onMenu) {
            ConditionalClickAction(expanded, onSelect, note, haptics, onMenu)
        }
        val onLongClick = remember(onSelect, note, haptics) { SelectItemAction(onSelect, note, haptics) }
        val card: @Composable () -> Unit = {
            // Notes in ColorCategory.NONE use accentVariant and all others their colour scheme's
            // surface.
            val containerColor = if (note.category == ColorCategory.NONE) {
                LocalAppColors.current.accentVariant
            } else {
                LocalAppColors.current.surface
            }
            NoteCard(
                note, { onClick.invoke() }, modifier, containerColor, surface, selected, !expanded, query,
                { onLongClick.invoke() }, onRetry,
            )
        }
        NoteColorTheme(note.color, false) { card() }
    }
}
