/*
 * Scrolls a staggered grid back to its first item after a 100 ms pause, running as a suspend
 * block; an empty item list skips both the pause and the scroll.
 */
package app.ui3

import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class NoteScrollEffect(
    val items: List<*>,
    val listState: LazyStaggeredGridState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (items.isEmpty()) {
            return
        }
        delay(100L)
        listState.scrollToItem(0)
    }
}
