/*
 * Adapts a NativeAdRenderer into a suspend function of AdState, so each state collected from a
 * flow can go straight to render.
 */
package app.ads

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads2.NativeAdLoader
import app.ads2.NativeAdRenderer

/** Shows each native ad state of [loader] in [container]. */
class ShowAdAction(
    activity: FragmentActivity,
    loader: NativeAdLoader,
    container: FrameLayout,
) : suspend (AdState) -> Unit {
    private val renderer = NativeAdRenderer(activity, loader, container)

    override suspend fun invoke(state: AdState) {
        renderer.render(state)
    }
}
