/*
 * A function object used as a DisposableEffect body: invoking it starts the banner load and
 * returns the disposal that resets the controller.
 */
package banners

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.ads2.BannerAdController
import app.notes.ui2.DismissAction
import com.google.android.gms.ads.AdSize

/**
 * A screen's banner effect: loads [controller]'s banner as wide as the screen (its height in
 * landscape) and 65 dp high, as a note's banner loads; the banner is reset when the screen leaves.
 * [mode] is the kind the caller gives; every kind loads the same way.
 */
class BannerLoader(
    val configuration: Configuration,
    val controller: BannerAdController,
    val context: Context,
    val mode: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        // Orientation 2 is ORIENTATION_LANDSCAPE, where screenHeightDp is the short side: a phone
        // 411 dp wide in portrait reports height 411 when turned, so the banner keeps a width of
        // 411.
        val dp = if (configuration.orientation == 2) configuration.screenHeightDp else configuration.screenWidthDp
        controller.loadBanner(context, AdSize(dp, 65))
        // onDispose runs when the effect leaves composition or its keys change.
        return scope.onDispose { DismissAction(controller, 0).invoke() }
    }
}
