package app.ui3

import android.widget.FrameLayout
import app.ads2.NativeAdLoader
import app.ads.ShowAdAction
import app.ads.AdLoaded
import app.ads.AdLoading
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.CoroutineScope

class NoteAttachCoroutine(
    val viewModel: NativeAdLoader,
    val fragmentManager: FragmentActivity?,
    val container: FrameLayout
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Without a fragment manager nothing is shown.
        val manager = fragmentManager ?: return

        val stateFlow = viewModel.stateHolder

        if (stateFlow.value !is AdLoading) {
            val isLoaded = stateFlow.value is AdLoaded
        }

        // The show action gets the manager, the loader and the container, and is handed each
        // ad state; a newer state cancels the one still being shown.
        stateFlow.collectLatest(ShowAdAction(manager, viewModel, container))
    }

}
