package app.ui3

import androidx.compose.foundation.lazy.LazyListScope
import androidx.lifecycle.viewModelScope
import app.actions.PatternUpdate
import app.lock.KeyHolder
import app.lock.LockViewModel
import app.lock.PatternSavedTask
import app.lock.UnlockResult
import app.model.LockRequest
import app.nav.Router
import app.nav.UnlockHandler
import app.routes.DefaultRoute
import app.screen.ScreenController
import kotlinx.coroutines.launch

/**
 * Kind 0 fills a lazy list; any other kind handles an entered pattern. The untyped fields are cast
 * back according to kind.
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

            else -> {
                val pattern = scope as String
                val viewModel = data as LockViewModel
                // The pattern is stored before any navigation happens.
                viewModel.settings.update(PatternUpdate(pattern, 2))
                // With a target, the unlock handler gets the result and the key and the screen
                // closes. Otherwise the app goes to the default route.
                if ((content as LockRequest).target != null) {
                    val key = (keyProvider as KeyHolder).key
                    (onClick as UnlockHandler).onUnlocked(source as UnlockResult, key)
                    (observer as ScreenController).close()
                } else {
                    (handler as Router).navigate(DefaultRoute())
                }
                // Runs in the view model's scope after navigation has been requested.
                viewModel.viewModelScope.launch(block = PatternSavedTask(viewModel))
            }
        }
    }
}
