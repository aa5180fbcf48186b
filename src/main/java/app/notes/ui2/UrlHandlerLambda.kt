/*
 * Routes two view-model callbacks by kind. Kind 0 calls onSelectionCleared when the selection
 * passed in is null. Kind 1 launches ViewModelActionJob in the view model's scope for a non-null
 * region. Other kinds only return Unit.
 */
package app.notes.ui2

import android.webkit.URLUtil
import androidx.lifecycle.viewModelScope
import text.style.L_2
import common.first
import core.RangeUtils
import kotlinx.coroutines.launch
import links.UrlEntry
import app.recorder.ui.UrlTextStyle
import richtext.UrlTextStyles
import selection.ItemSelection

class UrlHandlerLambda(
    val viewModel: NoteViewModel,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val viewModel = this.viewModel
        when (kind) {
            0 -> {
                // A non-null selection is ignored here.
                if (p1 as ItemSelection? == null) viewModel.onSelectionCleared()
            }
            1 -> {
                val region = p1 as z0.e_2?
                if (region != null) viewModel.viewModelScope.launch(block = ViewModelActionJob(viewModel, region, null))
            }
            // Any other kind added a link: NoteViewModel.addLink.
        }
        return Unit
    }
}
