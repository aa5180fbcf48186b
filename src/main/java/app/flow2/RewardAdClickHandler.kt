/*
 * Handles a tap on the rewarded-ad button. It shows the ad if one is already loaded, and otherwise
 * starts a load so a later tap can show it.
 */
package app.flow2

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ads.AdLoaded
import app.ads.AdState
import app.ads2.InterstitialSplashController
import app.compose.findActivity
import app.ui.AdPolicy
import com.google.android.gms.ads.rewarded.RewardItem

class RewardAdClickHandler(
    private val premiumState: State<AdState>,
    private val adFlags: AdPolicy,
    private val adLoader: InterstitialSplashController,
    private val context: Context,
    private val rewardState: MutableState<RewardItem?>,
    private val mode:Int
) : () -> Unit {
    override fun invoke() {
        // Maps mode to a RewardListener source: 0→0, 1→3, 2→5, anything else→7.
        when (mode) {
            0 -> handleClick(0)
            1 -> handleClick(3)
            2 -> handleClick(5)
            else -> handleClick(7)
        }
    }

    private fun handleClick(source: Int) {
        // Only AdLoaded counts as ready. Every other state triggers loadInterstitial instead.
        val isLoaded = premiumState.value is AdLoaded
        if (isLoaded) {
            adFlags.dismiss()
            // Throws if the context does not lead to an Activity.
            val activity = context.findActivity()!!
            adLoader.showRewardedInterstitial(
                activity,
                RewardListener(rewardState, source)
            )
        } else {
            adLoader.loadInterstitial(context)
        }
    }
}
