/*
 * Places a banner ad's Android view inside Compose, and picks from the banner state what the slot
 * shows.
 */
package app.ui

import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import app.ads.BannerAdLoaded
import app.ads.BannerAdLoading
import app.ads.BannerAdState

/**
 * A banner slot [height] high on [color]: the loaded banner's view, an empty slot while it loads,
 * nothing when it failed or never loaded, or when the slot is not [enabled].
 */
@Composable
@JvmName("AdViewContent")
fun AdViewContent(state: BannerAdState?, modifier: Modifier = Modifier, height: Dp, color: Color, enabled: Boolean) {
    // Returning before any layout means a disabled slot takes no space at all, not even an empty
    // strip.
    if (!enabled) return
    val slot = modifier.fillMaxWidth().height(height).background(color)
    // The ad view may still be attached to an earlier slot's parent, and adding a view that still
    // has a parent throws, so the factory detaches it first.
    when (state) {
        is BannerAdLoaded -> AndroidView({ state.adView.apply { (parent as? ViewGroup)?.removeView(this) } }, slot)
        is BannerAdLoading -> Box(slot)
        else -> {}
    }
}
