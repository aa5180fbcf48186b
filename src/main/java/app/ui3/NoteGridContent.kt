package app.ui3

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.model.Note

/**
 * Grid content. Each cell is keyed by note id, so ids must be unique within items.
 */
class NoteGridContent(
    val items: List<Note>,
    val itemKeys: List<*>,
    val expanded: Boolean,
    val onSelect: (Any?) -> Unit,
    val haptics: HapticFeedback,
    val onMenu: (Any?) -> Unit,
    val query: String,
    val onRetry: (Any?) -> Unit,
) : (LazyStaggeredGridScope) -> Unit {
    override fun invoke(scope: LazyStaggeredGridScope) {
        // One row renderer is shared by all cells during this call.
        val content = NoteItemContent(items, itemKeys, expanded, onSelect, haptics, onMenu, query, onRetry)
        scope.items(
            count = items.size,
            key = { index -> items[index].id },
            contentType = { null },
            itemContent = { index -> content(this, index) },
        )
    }
}
