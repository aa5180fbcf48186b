/*
 * Receives the earned-reward callback from the ads SDK and stores the RewardItem in shared Compose
 * state. Code that watches that state can then treat the reward as earned. The source value only
 * picks which screen name appears in the log line.
 */
package app.flow2

import androidx.compose.runtime.MutableState
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.rewarded.RewardItem

class RewardListener(
    private val rewardState: MutableState<RewardItem?>,
    private val source: Int
) : OnUserEarnedRewardListener {

    override fun onUserEarnedReward(it: RewardItem) {
        // Every branch, including else, does the same store. Sources 0, 3, 5, 7 and any unlisted
        // value such as 2 all log the WidgetScreen label.
        when (source) {
            0 -> {
                rewardState.value = it
                println("RewardedInter :::: WidgetScreen :::: reward earned :::: $it")
            }
            1 -> {
                rewardState.value = it
                println("RewardedInter :::: NoteArchiveScreen :::: reward earned :::: $it")
            }
            3 -> {
                rewardState.value = it
                println("RewardedInter :::: WidgetScreen :::: reward earned :::: $it")
            }
            4 -> {
                rewardState.value = it
                println("RewardedInter :::: NoteFeedScreen :::: reward earned :::: $it")
            }
            5 -> {
                rewardState.value = it
                println("RewardedInter :::: WidgetScreen :::: reward earned :::: $it")
            }
            6 -> {
                rewardState.value = it
                println("RewardedInter :::: NoteScreen :::: reward earned :::: $it")
            }
            7 -> {
                rewardState.value = it
                println("RewardedInter :::: WidgetScreen :::: reward earned :::: $it")
            }
            else -> {
                rewardState.value = it
                println("RewardedInter :::: WidgetScreen :::: reward earned :::: $it")
            }
        }


    }

    // Forwards the result to the callback currently held in the state.
    @Suppress("UNCHECKED_CAST")
    fun a(p0: Any?) {
        (rewardState.value as (Any?) -> Unit).invoke(p0)
    }
}
