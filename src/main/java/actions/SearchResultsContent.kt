package actions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.model.ColorCategory
import app.model.Note
import app.model.ViewType
import app.ui4.delayedVisibility as SearchEmptyState
import app.ui4.filterSection as SearchSuggestions
import xa.NotesList

/**
 * The padding passed in is applied to the whole column.
 */
internal fun SearchResultsContent(
    notes: List<Note>,
    onNoteClick: (Note) -> Unit,
    query: String,
    kind: Kind?,
    category: ColorCategory?,
    colors: List<ColorCategory>,
    types: List<Kind>,
    onColorSelected: (ColorCategory?) -> Unit,
    onTypeSelected: (Kind?) -> Unit
): @Composable (PaddingValues) -> Unit = { padding ->
    Column(modifier = Modifier.padding(padding)) {
        // Order matters. Any result is shown first. A query with no results shows the empty state
        // even when filters are set. The colour and kind chips appear only with no query and no
        // filter.
        if (notes.isNotEmpty()) {
            NotesList(notes = notes, onNoteClick = onNoteClick, layout = ViewType.GRID, query = query)
        } else if (query.isNotEmpty()) {
            SearchEmptyState(null)
        } else if (kind == null && category == null) {
            // Nothing searched or filtered yet: offer the colour and kind chips instead.
            SearchSuggestions(colors, types, onColorSelected, onTypeSelected, null)
        } else {
            // Reached only with an empty query and a kind or category filter that matched no
            // notes.
            if (notes.isEmpty()) {
                SearchEmptyState(null)
            }
        }
    }
}
