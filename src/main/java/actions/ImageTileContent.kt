/*
 * Returns a composable lambda for a search screen's header: a column below the status bar with a
 * banner ad and then a search input bar whose clear action drops both filters.
 */
package actions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import app.ads.BannerAdState
import app.model.ColorCategory
import app.theme.LocalAppColors
import app.ui.AdViewContent
import app.ui4.searchTopBar as SearchInputBar

internal fun ImageTileContent(
    query: String,
    focusRequester: FocusRequester,
    onQueryChange: (String) -> Unit,
    onCategorySelect: (ColorCategory?) -> Unit,
    onKindSelect: (Kind?) -> Unit,
    onBack: () -> Unit,
    adState: State<BannerAdState>
): @Composable () -> Unit = {
    Column(modifier = Modifier.statusBarsPadding()) {
        // zIndex 1 draws the banner above siblings at the default 0. Reading adState.value here
        // makes the banner recompose when the ad state changes.
        AdViewContent(adState.value, Modifier.zIndex(1.0f), 65.dp, LocalAppColors.current.surface, true)
        // Because it is keyed on both callbacks, the same clearing lambda is kept across
        // recompositions until either callback changes.
        val onClearFilters = remember(onCategorySelect, onKindSelect) {
            {
                onCategorySelect(null)
                onKindSelect(null)
            }
        }
        SearchInputBar(query, focusRequester, onQueryChange, onClearFilters, onBack)
    }
}
