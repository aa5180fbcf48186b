package app.backup.ui

import androidx.compose.foundation.pager.PagerState
import app.model.Media

// Scrolls the pager to the page showing the image with the given path, if it is in the list
internal suspend fun scrollToImage(
    images: List<Media>,
    state: PagerState,
    imageName: String
) {
    val index = images.indexOfFirst { it.path == imageName }
    // indexOfFirst gives -1 when no path matches, and the pager then stays on its current page.
    if (index >= 0) {
        state.scrollToPage(index)
    }
}
