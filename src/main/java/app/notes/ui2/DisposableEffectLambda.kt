/*
 * For kind 0, ties a note screen's view model to a lifecycle as the body of a disposable effect.
 * It registers a CallbackAdapter built from the view model, focus manager and editor controller as
 * an observer. It then launches LifecycleCollectJob in the given coroutine scope. The dispose
 * result is a FunctionAdapter holding the lifecycle and that observer. Other kinds return Unit.
 */
package app.notes.ui2

import app.notes.home.FunctionAdapter
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.Lifecycle
import app.flow2.CallbackAdapter
import editor.EditorController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DisposableEffectLambda(
    val lifecycleOwner: Any,
    val coroutineScope: Any,
    val viewModel: Any,
    val controller: Any,
    val typeState: Any,
    val showDialogState: Any,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as DisposableEffectScope
                val d = viewModel as NoteViewModel
                val observer = CallbackAdapter(d, controller as FocusManager, typeState as EditorController, 1)
                val lifecycle = lifecycleOwner as Lifecycle
                lifecycle.addObserver(observer)
                val job = LifecycleCollectJob(lifecycle, showDialogState as NoteScreenState, d, null)
                (coroutineScope as CoroutineScope).launch(block = job)
                // The adapter receives the same observer instance that was added above, so dispose
                // work can refer to exactly that registration.
                return FunctionAdapter(8, lifecycle, observer)
            }
            // Kind 1, the add-widget screen's item action, stands in app/widget/WidgetScreen.java.
            else -> return Unit
        }
    }
}
