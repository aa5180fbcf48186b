package app.ads2

import app.ads.AdState
import app.ads.BannerAdLoaded
import app.ads.BannerAdLoading
import app.ads.BannerAdState
import app.notes.ui2.NoteViewModel
import kotlinx.coroutines.flow.update
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

// DispatchFunction's kinds 0 to 3, the ad placements' state updates (DispatchFunction.kt, with the
// other kinds, stays out of the build); the other kinds join this class as they come in.

/** One callback type for several call sites; [kind] selects the behaviour, [target] is the captured object. */
class DispatchFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val obj2 = target
        return when (kind) {
            0 -> {
                val adState = arg as BannerAdState
                val fo = obj2 as BannerAdController
                // A loaded banner is only accepted while a load is in progress.
                if (adState !is BannerAdLoaded || fo.adState.value is BannerAdLoading) {
                    fo.adState.update { adState }
                }
                Unit
            }
            1 -> {
                (obj2 as AdConfig).adState.value = arg as AdState
                Unit
            }
            2 -> {
                (obj2 as NativeAdLoader).stateFlow.value = arg as AdState
                Unit
            }
            3 -> {
                (obj2 as InterstitialSplashController).stateFlow.value = arg as AdState
                Unit
            }
            6 -> {
                val dateTime = arg as LocalDateTime
                val instant = dateTime.toInstant(TimeZone.currentSystemDefault())
                val vm = obj2 as NoteViewModel
                vm.reminderState.value = instant
                vm.isDateTimePickerVisible.value = false
                Unit
            }
            else -> Unit
        }
    }
}
