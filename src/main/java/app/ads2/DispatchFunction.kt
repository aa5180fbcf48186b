package app.ads2

import androidx.compose.ui.unit.IntOffset
import app.ads.AdState
import app.ads.BannerAdLoaded
import app.ads.BannerAdLoading
import app.ads.BannerAdState
import app.backup.ui.BackupScreen
import app.backup.ui.BackupViewModel
import app.common.Lookups
import app.data.LookupSource
import app.di.NoteComponentHolder
import app.di.ThemeTextWriter
import app.misc.ShapeState
import app.model.ColorCategory
import app.model.Media
import app.notes.ui2.NoteScreen
import app.notes.ui2.NoteViewModel
import app.ui.ProgressState
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

/** One callback type for several call sites; [kind] selects the behaviour, [target] is the captured object. */
class DispatchFunction(val target: Any?, val kind: Int) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val obj2 = target
        return when (kind) {
            // Kinds 0 to 3 (the ad placements' states) are in AdStateDispatch.kt, in the build.
            // 4 (the note screen's view model) is NoteComponentHolder.create (app/di/NoteComponentHolder.kt), in the build.
            5 -> {
                (obj2 as H0.a_2).a(9)
                Unit
            }
            // Kinds 6 (the reminder picked) and 7 (media whose path is in a set) are in AdStateDispatch.kt, in the build.
            8 -> IntOffset(0, (obj2 as ShapeState).offset.offsetY())
            9 -> {
                val gs = arg as z0.I_2
                gs.f(if ((obj2 as ProgressState).isAnimating()) 1.0f else -1.0f)
                Unit
            }
            else -> Lookups.resolve(obj2 as LookupSource, arg as String)
        }
    }
}
