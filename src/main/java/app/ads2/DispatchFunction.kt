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
            4 -> {
                val holder = arg as NoteComponentHolder
                val screen = obj2 as NoteScreen
                val noteId = screen.noteId
                val instant = Instant.fromEpochMilliseconds(screen.epochMillis)
                val color = screen.color ?: ColorCategory.NONE
                val screenComponent = holder.component
                val savedStateHandle = screenComponent.stateOwner.savedStateHandle
                val componentContainer = screenComponent.singleton
                val noteService = componentContainer.createNoteService()
                val preferenceDataSource = componentContainer.userPreferenceProvider.get()
                val mediaStorage = componentContainer.mediaStorageProvider.get()
                val buildInfo = componentContainer.createBuildInfo()
                val resources = componentContainer.loadingStateProvider.get()
                NoteViewModel(
                    instant,
                    noteId,
                    color,
                    screen.pinned,
                    screen.type,
                    savedStateHandle,
                    noteService,
                    preferenceDataSource,
                    mediaStorage,
                    buildInfo,
                    resources
                )
            }
            5 -> {
                (obj2 as H0.a_2).a(9)
                Unit
            }
            // Kind 6 (the reminder picked) is in AdStateDispatch.kt, in the build.
            7 -> {
                val m = arg as Media
                (obj2 as Set<*>).contains(m.id)
            }
            8 -> IntOffset(0, (obj2 as ShapeState).offset.offsetY())
            9 -> {
                val gs = arg as z0.I_2
                gs.f(if ((obj2 as ProgressState).isAnimating()) 1.0f else -1.0f)
                Unit
            }
            10 -> {
                val writer = arg as ThemeTextWriter
                val folderId = (obj2 as BackupScreen).folderId
                val component = writer.component
                BackupViewModel(
                    folderId,
                    component.singleton.createNoteService(),
                    component.singleton.loadingStateProvider.get()
                )
            }
            else -> Lookups.resolve(obj2 as LookupSource, arg as String)
        }
    }
}
