/*
 * Builds a NoteViewModel for a NoteScreen from the screen's own arguments plus services taken from
 * the holder's component graph.
 */
package app.di

import app.model.ColorCategory
import app.notes.ui2.NoteScreen
import app.notes.ui2.NoteViewModel
import app.preferences.UserPreference
import backup.MediaStorage
import common.AppHelper
import kotlinx.datetime.Instant

/** NoteViewModel's assisted factory: the holder ActivityScope maps to the view model (SwitchingProvider id 15). */
typealias NoteComponentHolder = ProviderHolderK

/** Builds the view model of [screen]; DispatchFunction kind 4's lines. */
fun NoteComponentHolder.create(screen: NoteScreen): NoteViewModel {
    val noteId = screen.noteId
    val instant = Instant.fromEpochMilliseconds(screen.epochMillis)
    // A screen without a color opens with ColorCategory.NONE.
    val color = screen.color ?: ColorCategory.NONE
    val screenComponent = provider
    val savedStateHandle = screenComponent.activityScope.lifecycleOwner
    val componentContainer = screenComponent.appComponent
    val noteService = componentContainer.createNoteService()
    // Each get() result is cast to the type the view model needs. A provider bound to anything
    // else fails here with ClassCastException.
    val preferenceDataSource = componentContainer.providerN.get() as UserPreference
    val mediaStorage = componentContainer.providerJ.get() as MediaStorage
    val buildInfo = componentContainer.createBuildInfo()
    val resources = componentContainer.providerL.get() as AppHelper
    // The arguments are positional and must follow NoteViewModel's constructor order.
    return NoteViewModel(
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
