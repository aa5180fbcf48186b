/*
 * Reacts to each widget-added event by showing a toast and leaving the add-widget screen if it is
 * on top.
 */
package app.widget

import androidx.fragment.app.FragmentActivity
import app.compose.ComposeUtils
import cafe.adriel.voyager.navigator.Navigator
import com.lanvavia.notes.R
import kotlinx.coroutines.flow.FlowCollector

/** A widget that the launcher pinned (WidgetSuccessReceiver): the add-widget screen says so and closes. */
class WidgetEventCollector(
    private val navigator: Navigator,
    private val activity: FragmentActivity,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The toast is shown for every emitted value, whatever it holds.
        ComposeUtils.showToastRes(activity, R.string.widget_added_message)
        // Only a WidgetScreen on top is popped, so if the user has already moved on the back stack
        // stays as it is.
        if (navigator.lastItem is WidgetScreen) navigator.pop()
    }
}
