package app.ui3

import androidx.compose.foundation.lazy.LazyListScope

/**
 * Kind 0 fills a lazy list. The untyped fields are cast back according to kind.
 */
class NoteScreenContent(
    val data: Any?,
    val content: Any?,
    val onClick: Any?,
    val keyProvider: Any?,
    val source: Any?,
    val observer: Any?,
    val handler: Any?,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(scope: Any?) {
        when (kind) {
            0 -> {
                val list = data as List<*>
                val size = list.size
                // A null content leaves the key null, so the list falls back to position-based
                // keys.
                val key = if (content != null) IndexedLambda(content, list, 0) else null
                val contentType = IndexedLambda(onClick, list, 1)
                val itemContent = IndexedItemContent(list, keyProvider, source, observer, handler)
                (scope as LazyListScope).items(size, key, contentType) { index -> itemContent(this, index) }
            }

            // The other kind, the set-password screen's pattern save, is SetPasswordScreen's content.
        }
    }
}
