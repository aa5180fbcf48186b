/*
 * Builds one lazy-list cell from an index into items, keeping the cell's data and callbacks in
 * untyped fields. Both public constructors delegate to the private one. They differ only in the
 * mode they set and in how their arguments fill the shared fields: the first stores haptics in
 * feedback and query in extra. invoke casts the fields back to their types when the cell is
 * composed.
 */
package app.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import app.media.MediaThumbnail
import app.model.Media
import app.model.Note
import app.theme.LocalAppColors
import app.theme.NoteColorTheme

class NoteItemContent private constructor(
    val mode: Int,
    val items: List<*>,
    val selection: Any?,
    val selectable: Boolean,
    val onToggle: Function1<*, *>,
    val onItemSelect: Function<*>,
    val onOpen: Function<*>,
    val feedback: Any?,
    val extra: Any?,
) {
    constructor(
        items: List<*>,
        selection: List<*>,
        selectable: Boolean,
        onToggle: Function1<*, *>,
        haptics: HapticFeedback,
        onItemSelect: Function1<*, *>,
        query: String,
        onOpen: Function1<*, *>,
    ) : this(0, items, selection, selectable, onToggle, onItemSelect, onOpen, haptics, query)

    constructor(
        items: List<*>,
        isSelected: (Any?) -> Any?,
        selectable: Boolean,
        onToggle: (Any?) -> Any?,
        onItemSelect: Function<*>,
        onOpen: Function<*>,
        feedback: Any?,
        extra: Any?,
    ) : this(1, items, isSelected, selectable, onToggle, onItemSelect, onOpen, feedback, extra)

    @Composable
    operator fun invoke(
        scope: Any?,
        index: Int,
    ) {
        when (mode) {
            // Mode 0 (the note card) is in NoteGridContent.
            else -> {
                val media = items[index] as Media
                // The scope must be a LazyItemScope, because animateItem is declared on that
                // scope; any other scope fails the cast.
                val itemModifier = with(scope as LazyItemScope) { Modifier.animateItem() }
                @Suppress("UNCHECKED_CAST")
                val isSelected = (selection as (Any?) -> Any?)(media.id) as Boolean
                val onClick = onToggle
                // Each wrapper is remembered against its callback and media, so recomposing with
                // the same pair reuses the same object instead of allocating a new one.
                val onItemClick = remember(onClick, media) { ItemAction(4, onClick, media) }
                val onSelect = onItemSelect
                val onItemSelected = remember(onSelect, media) { ItemCallback(3, onSelect, media) }
                val onFeedback = remember(feedback, media) { ItemCallback(4, feedback, media) }
                val onExtra = remember(extra, media) { ItemAction(5, extra, media) }
                MediaThumbnail(
                    media.duration,
                    isSelected,
                    selectable,
                    onItemClick,
                    onItemSelected,
                    onOpen,
                    onFeedback,
                    onExtra,
                    itemModifier,
                )
            }
        }
    }
}
