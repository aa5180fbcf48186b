/*
 * Runs as a Compose DisposableEffect body each time a note screen is entered. It sizes a banner 65
 * dp tall to the screen's width in dp (its height in landscape) and asks the banner controller to
 * load it. It then steps the interstitial counter against the remotely configured frequency. The
 * counter is held on the AdManager rather than here, so it carries from one note to the next. The
 * returned disposal handler passes the same banner controller to DismissAction with 0.
 */
package app.drawing

import android.content.Context
import android.content.res.Configuration
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.ads.AdManager
import app.ads2.BannerAdController
import app.common.AppOpenFlags
import app.notes.ui2.DismissAction
import com.google.android.gms.ads.AdSize
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

// ActionLambda's kind 4 (ActionLambda.kt, with its other kinds, stays out of the build).

/**
 * A note's entry effect: loads the note's banner [dialog] across the screen, and counts the notes
 * opened towards the note-back interstitial, loading it when the count comes round.
 */
class NoteAdsEffect(
    val context: Configuration,
    val dialog: BannerAdController,
    val viewModel: Context,
    val mask: AdManager,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(hd: DisposableEffectScope): DisposableEffectResult {
                val orientation = context
                // Orientation value 2 is landscape, where the screen height is used as the banner
                // width.
                val dp = if (orientation.orientation == 2) orientation.screenHeightDp else orientation.screenWidthDp
                // Raised on every entry, before any ad work starts.
                AppOpenFlags.skipNext = true
                val size = AdSize(dp, 65)
                val density = dialog
                val context = viewModel
                density.loadBanner(context, size)
                val adManager = mask
                val interstitial = adManager.adConfig
                // Read from remote config on every invoke and not cached here. Example with freq
                // 3: count 1 becomes 2, count 2 becomes 3, and count 3 loads the interstitial.
                val freq = FirebaseRemoteConfig.getInstance().getLong("note_back_inter_count").toInt()
                val count = adManager.interCount
                // A freq of zero makes % throw ArithmeticException. When count is a multiple of
                // freq the ad is loaded (leaving the note shows it) and the counter is left unchanged.
                if (count % freq == 0) {
                    interstitial.start(context)
                } else {
                    adManager.interCount = count + 1
                }
                // The banner is reset when the scope is disposed.
                return hd.onDispose { DismissAction(density, 0).invoke() }
    }
}
