/*
 * Turns each rewarded-interstitial AdState into the screen's isLoading and adShown flags and runs
 * side effects for two states. AdLoaded hands a RewardListener with source 1 to the controller,
 * and that listener writes the earned RewardItem into rewardItem. A later AdRewardEarned pass
 * reads that same rewardItem to decide whether to call requestUnlock. So the shared rewardItem
 * state links showing the ad to unlocking.
 */
package app.flow2

import app.navigation.LaunchHandle as AdManager
import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ads.AdClosed
import app.ads.AdShowing
import app.ads.AdIdle
import app.ads.AdFailed
import app.ads.AdLoaded
import app.ads.AdLoading
import app.ads.AdRewardEarned
import app.ads.AdState
import app.ads2.InterstitialSplashController
import app.compose.findActivity
import app.model.UserPreference
import app.notes.home.NoteListViewModel
import app.ui.AdPolicy
import com.google.android.gms.ads.rewarded.RewardItem
import app.util.requestUnlock

/**
 * Derives the isLoading and adShown flags from the current adState. On AdRewardEarned it may
 * unlock, and on AdLoaded it may show the ad.
 */
class AdStateCollector(
    private val adState: State<AdState>,
    private val isLoading: MutableState<Boolean>,
    private val adShown: MutableState<Boolean>,
    private val settings: NoteListViewModel,
    private val context: Context,
    private val adManager: AdManager,
    private val note: UserPreference,
    private val adPolicy: AdPolicy,
    private val adLoader: InterstitialSplashController,
    private val rewardItem: MutableState<RewardItem?>,
    private val soundEnabled:MutableState<Boolean>
) {

       /**
        * Acts only on the adState value read at call time, so it has to be called again for each
        * new state to keep the flags in step.
        */
       suspend fun invokeSuspend(){
           println("RewardedInter :::: NoteArchiveScreen :::: adState :::: ${adState.value}  :::: ${isLoading.value}")
            // Every branch clears isLoading except AdIdle and AdLoading, which set it.
            when (adState.value) {
                // Idle and Loading are both treated as still waiting, so the loading indicator
                // stays on until an ad arrives or fails.
                AdIdle, AdLoading -> {
                    isLoading.value = true
                    adShown.value = false
                }
                AdRewardEarned -> {
                    isLoading.value = false
                    adShown.value = false
                    // rewardItem is non-null only after RewardListener has stored a reward. If the
                    // ad closed without one, nothing is unlocked and the user must watch again.
                    if (rewardItem.value!=null) {
                        requestUnlock(settings, context, adManager, note, soundEnabled.value)
                    }else{
                        println("RewardedInter :::: NoteArchiveScreen :::: no reward earned again view ads")
                    }
                }
                // This is the only branch that sets adShown to true, so that flag marks a failed
                // load rather than an ad on screen.
                AdFailed -> {
                    isLoading.value = false
                    adShown.value = true
                }
                is AdLoaded -> {
                    isLoading.value = false
                    adShown.value = false
                    // If the context does not lead to an Activity, the loaded ad is not shown and
                    // only a log line is written.
                    val act = context.findActivity()
                    if (act == null) {
                        println("RewardedInter :::: NoteArchiveScreen :::: failed to get activity context")
                    } else {
                        // The flag is cleared before showing. A later call that still sees
                        // AdLoaded then skips showing, and RewardAdClickHandler clears the
                        // same flag too.
                        if (adPolicy.isVisible) {
                            adPolicy.dismiss()
                            // Source 1 makes the listener store the reward in rewardItem, which
                            // the AdRewardEarned branch checks on a later call.
                            adLoader.showRewardedInterstitial(
                                act,
                                RewardListener(rewardItem, 1)
                            )
                        }else{
                            // A loaded ad is left unshown when adPolicy is not visible.
                            println("RewardedInter :::: NoteArchiveScreen :::: failed to get activity context")
                        }
                    }
                }
                // Closed and Showing only reset both flags and log. Any unlock comes solely from
                // the AdRewardEarned branch.
                AdClosed -> {
                    isLoading.value = false
                    adShown.value = false
                    println("RewardedInter :::: NoteArchiveScreen ::::  state: ${"${adState.value}"}")
                }
                AdShowing -> {
                    isLoading.value = false
                    adShown.value = false
                    println("RewardedInter :::: NoteArchiveScreen ::::  state: ${"${adState.value}"}")
                }
            }
        }

}
