package actions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import app.model.ColorCategory
import app.ui4.searchTopBar as SearchInputBar

/**
 * Builds the top bar: the search input bar. (The search banner above it waits for the banner ad's
 * composable.)
 */
internal fun ImageTileContent(
    query: String,
    focusRequester: FocusRequester,
    onQueryChange: (String) -> Unit,
    onCategorySelect: (ColorCategory?) -> Unit,
    onKindSelect: (Kind?) -> Unit,
    onBack: () -> Unit
): @Composable () -> Unit = {
    Column(modifier = Modifier.statusBarsPadding()) {
        // Clearing filters resets both the category and the kind to null. The lambda is kept
        // across recompositions until either callback changes.
        val onClearFilters = remember(onCategorySelect, onKindSelect) {
            {
                onCategorySelect(null)
                onKindSelect(null)
            }
        }
        SearchInputBar(query, focusRequester, onQueryChange, onClearFilters, onBack)
    }
}
