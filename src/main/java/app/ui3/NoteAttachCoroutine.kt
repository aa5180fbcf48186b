package app.ui3

import android.widget.FrameLayout
import app.ads2.NativeAdLoader
import app.ads.ShowAdAction
import app.adstate.AdLoaded
import app.adstate.AdLoading
import kotlinx.coroutines.CoroutineScope

class NoteAttachCoroutine(
    val viewModel: NativeAdLoader,
    val fragmentManager: androidx.fragment.app.G_2?,
    val container: FrameLayout
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // Without a fragment manager nothing is shown.
        val manager = fragmentManager ?: return

        val stateFlow = viewModel.adState

        if ((stateFlow.a as Ja.z0_2).getValue() !is AdLoading) {
            val isLoaded = (stateFlow.a as Ja.z0_2).getValue() is AdLoaded
        }

        // The show action gets the manager, the loader and the container, and is handed to
        // Ja.q_2.i with the ad state.
        Ja.q_2.i(stateFlow, ShowAdAction(manager, viewModel, container, null))
    }

}
