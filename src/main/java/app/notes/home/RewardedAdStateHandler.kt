/*
 * Turns the current rewarded ad state into two Compose flags, one for loading and one for ready,
 * and acts on the states that need it. When an ad has loaded and the claim gate is visible, it
 * dismisses the gate and shows the rewarded interstitial with a listener that receives the shared
 * reward item state. When a reward is earned, a stored reward item triggers requestUnlock with the
 * note view model and the current show-ads value. The handler keeps no state of its own, and each
 * call reads adState afresh.
 */
package app.notes.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.navigation.LaunchHandle as AdManager
import app.ads.AdClosed
import app.ads.AdShowing
import app.ads.AdIdle
import app.ads.AdFailed
import app.ads.AdLoaded
import app.ads.AdLoading
import app.ads.AdRewardEarned
import app.ads.AdState
import app.ads2.InterstitialSplashController
import app.flow2.RewardListener
import app.compose.ComposeUtils
import app.model.UserPreference
import app.ui.AdPolicy
import app.util.requestUnlock
import com.google.android.gms.ads.rewarded.RewardItem

class RewardedAdStateHandler(
    private val adState: State<AdState>,
    private val adLoadingFlag: MutableState<Boolean>,
    private val adReadyFlag: MutableState<Boolean>,
    private val notesViewModel: NoteListViewModel,
    private val context: Context,
    private val adLoader: AdManager,
    private val adConfig: UserPreference,
    private val rewardClaimGate: AdPolicy,
    private val adShower: InterstitialSplashController,
    private val rewardItemState: MutableState<RewardItem?>,
    private val showAdsFlag: MutableState<Boolean>
) {
    @Suppress("CyclomaticComplexMethod")
    fun handleAdState() {
        println("RewardedInter :::: NoteFeedScreen :::: adState :::: ${adState.value}  :::: ${adLoadingFlag.value}")
        // Each state sets both flags; the loading flag is true only while the ad is idle or loading.
        when (adState.value) {
            AdIdle, AdLoading -> {
                adLoadingFlag.value = true
                adReadyFlag.value = false
            }
            AdFailed -> {
                adLoadingFlag.value = false
                adReadyFlag.value = true
            }
            AdRewardEarned -> {
                adLoadingFlag.value = false
                adReadyFlag.value = false
                // A null reward item means nothing unlocks; only a log line is written.
                rewardItemState.value?.let {
                    requestUnlock(
                        notesViewModel,
                        context,
                        adLoader,
                        adConfig,
                        showAdsFlag.value
                    )
                } ?: run {
                    println("RewardedInter :::: NoteFeedScreen :::: no reward earned again view ads")
                }
            }
            is AdLoaded -> {
                adLoadingFlag.value = false
                adReadyFlag.value = false
                // When findActivity gives null, no ad is shown and only a log line is written.
                ComposeUtils.findActivity(context)?.let { safeActivity->
                    // The gate is closed before showing so the same reward is not claimed twice
                    if (rewardClaimGate.isVisible) {
                        rewardClaimGate.dismiss()
                        adShower.showRewardedInterstitial(
                            safeActivity,
                            RewardListener(rewardItemState, 4)
                        )
                    } else {
                        println("RewardedInter :::: NoteFeedScreen :::: failed to get activity context")
                    }
                } ?: run {
                    println("RewardedInter :::: NoteFeedScreen :::: failed to get activity context")
                }
            }
            // The showing and closed states only clear both flags and log the state.
            AdShowing -> {
                adLoadingFlag.value = false
                adReadyFlag.value = false
                println("RewardedInter :::: NoteFeedScreen ::::  state: ${adState.value}")
            }
            AdClosed -> {
                adLoadingFlag.value = false
                adReadyFlag.value = false
                println("RewardedInter :::: NoteFeedScreen ::::  state: ${adState.value}")
            }
        }
    }
}
