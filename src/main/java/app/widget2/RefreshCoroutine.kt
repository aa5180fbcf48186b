/*
 * Signals a widget refresh by emitting true on WidgetRefresh.refreshFlow.
 */
package app.widget2

import kotlinx.coroutines.CoroutineScope

internal class RefreshCoroutine internal constructor() {
    suspend operator fun invoke(scope: CoroutineScope) {
        WidgetRefresh.refreshFlow.emit(true)
    }
}
