/*
 * Turns the current rewarded-ad state into UI flags and follow-up actions: a loaded ad is shown
 * through the InterstitialSplashController, and an earned reward opens the widget note for the
 * chosen WidgetType. Every branch sets both adVisible and isLoading, so each run overwrites the
 * flags left by the previous one.
 */
package app.widget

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
import app.compose.ComposeUtils.findActivity
import app.flow2.RewardListener
import app.ui.AdPolicy
import app.ui4.openWidgetNote
import app.widget2.WidgetType
import cafe.adriel.voyager.navigator.Navigator
import com.google.android.gms.ads.rewarded.RewardItem
import kotlinx.coroutines.CoroutineScope

class RewardedAdCoroutine(
	private val adState: State<AdState>,
	private val adVisible: MutableState<Boolean>,
	private val visibleCheck: AdPolicy,
	private val isLoading: MutableState<Boolean>,
	private val context: Context,
	private val navigator: Navigator,
	private val adController: AdPolicy,
	private val launcher: InterstitialSplashController,
	private val reward: MutableState<RewardItem?>,
	private val rewardState: MutableState<WidgetType>,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// These snapshots are only logged; the when below reads adState.value again.
		val adStateValue = adState.value
		val adVisibleValue = adVisible.value
		val visible = visibleCheck.isVisible
		println("RewardedInter :::: WidgetScreen :::: adState :::: $adStateValue  :::: $adVisibleValue  :::: Visible :::: $visible")
		when (adState.value) {
			// Idle (and loading) is the only state that sets adVisible to true.
			AdIdle, AdLoading -> {
				adVisible.value = true
				isLoading.value = false
			}

			AdRewardEarned -> {
				adVisible.value = false
				isLoading.value = false
				// Opening the note needs a RewardItem stored in reward; with none, only a log line
				// is written.
				if (reward.value != null) openWidgetNote(context, navigator, adController, rewardState.value)
				else println("RewardedInter :::: WidgetScreen :::: no reward earned again view ads")
			}

			AdFailed -> {
				adVisible.value = false
				// A failure is the only branch that sets isLoading to true.
				isLoading.value = true
			}

			is AdLoaded -> {
				adVisible.value = false
				isLoading.value = false
				val activity = findActivity(context)
				println("RewardedInter :::: WidgetScreen :::: activity :::: ${activity != null && visibleCheck.isVisible}")
				// The ad is shown only when an activity can be found from the context and
				// visibleCheck still reports visible, and visibleCheck is dismissed first.
				if (activity != null && visibleCheck.isVisible) {
					visibleCheck.dismiss()
					// RewardListener gets the reward state that the AdRewardEarned branch later
					// checks.
					launcher.showRewardedInterstitial(activity, RewardListener(reward, 2))
				} else println("RewardedInter :::: WidgetScreen :::: failed to get activity context  ::::  ${activity}")
			}

			// Closed and showing states only reset both flags and log.
			AdClosed -> {
				adVisible.value = false
				isLoading.value = false
				println("RewardedInter :::: WidgetScreen ::::  state: ${adState.value}")
			}

			AdShowing -> {
				adVisible.value = false
				isLoading.value = false
				println("RewardedInter :::: WidgetScreen ::::  state: ${adState.value}")
			}
		}
	}
}
