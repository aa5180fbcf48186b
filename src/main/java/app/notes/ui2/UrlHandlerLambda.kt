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

/**
 * kind 0 reacts to a cleared selection, kind 1 launches a job for a non-null region, and any other
 * kind adds a link.
 */
class UrlHandlerLambda(
    val viewModel: NoteViewModel,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val viewModel = this.viewModel
        when (kind) {
            0 -> {
                // Only a null selection triggers this. A non-null selection does nothing.
                if (p1 as ItemSelection? == null) viewModel.onSelectionCleared()
            }
            1 -> {
                val region = p1 as z0.e_2?
                if (region != null) viewModel.viewModelScope.launch(block = ViewModelActionJob(viewModel, region, null))
            }
            else -> {
                val span = p1 as UrlEntry
                // The start and end of the span are packed into one range, which is used for both
                // the style lookup and the link.
                val range = RangeUtils.packRange(span.start, span.end)
                val textState = viewModel.textState
                var style: UrlTextStyle = UrlTextStyles.Default
                if (L_2.d(range)) {
                    // With no selection, look at the character before the cursor.
                    val style1 = textState.spanAt(L_2.g(range) - 1, false)?.style()
                    if (style1 != null) style = style1
                } else {
                    val style1 = first(textState.stylesIn(range))
                    if (style1 != null) style = style1
                }
                // Text already styled as a URL is left alone, so no second link is added.
                if (style !is UrlTextStyle.Url) {
                    val url = span.url
                    val s = if (url.length == 0 || !URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) "https://" + url else url
                    viewModel.textState.addLink(range, s)
                }
            }
        }
        return Unit
    }
}
