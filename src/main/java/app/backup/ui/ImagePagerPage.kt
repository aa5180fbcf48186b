/*
 * Draws one pager page: a loading indicator when showAction accepts its image path, otherwise that
 * image.
 */
package app.backup.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.common.BackupImage
import app.common.LoadingIndicator
import app.model.Media

@Composable
internal fun PagerScope.ImagePagerPage(
    page: Int,
    images: List<Media>,
    showAction: (String) -> Boolean,
    state: State<Boolean>
) {
    // A page past the list's end yields null, so BackupImage gets a null path.
    val image = images.getOrNull(page)
    val path = image?.path
    if (path != null && showAction(path)) {
        LoadingIndicator()
    } else {
        val stateProvider = remember { { state.value } }
        BackupImage(path, stateProvider)
    }
}
