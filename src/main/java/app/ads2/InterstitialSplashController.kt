package app.ads2

import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.ads.AdFailed
import app.ads.AdFormat
import app.ads.AdIdle
import app.ads.AdLoaded
import app.ads.AdLoading
import app.ads.AdShowing
import app.ads.AdState
import app.ads.RewardedInterstitialHolder
import app.ads.RewardedInterstitialLoader
import app.ads.isSubscribed
import app.util.isNetworkAvailable
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class InterstitialSplashController {
    val stateFlow: MutableStateFlow<AdState>

    val stateHolder: StateFlow<AdState>

    init {
        val splashSlot = AdFormat.INTER_SPLASH
        stateFlow = MutableStateFlow<AdState>(AdIdle)
        stateHolder = stateFlow.asStateFlow()
    }

    fun loadInterstitial(context: Context) {
        val value = stateHolder.value
        if (value !is AdLoading && value !is AdLoaded) {
            if (!context.isNetworkAvailable()) {
                stateFlow.value = AdFailed
                return
            }

            val splashSlot = AdFormat.INTER_SPLASH
            RewardedInterstitialLoader.load(context, DispatchFunction(this, 3), false)
        }
    }

    fun showRewardedInterstitial(activity: FragmentActivity, onUserEarnedRewardListener: OnUserEarnedRewardListener) {
        val value = stateHolder.value
        if (value !is AdShowing && value is AdLoaded && !isSubscribed(activity)) {
            val rewardedInterstitialAd: RewardedInterstitialAd? = (value.ad as RewardedInterstitialHolder).ad

            if ((rewardedInterstitialAd != null || !isSubscribed(activity)) &&
                rewardedInterstitialAd != null
            ) {
                rewardedInterstitialAd.show(activity, onUserEarnedRewardListener)
            }
        }
    }
}
