package app.notes.ui2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import app.di.NoteComponentHolder
import app.di.create
import app.model.ColorCategory
import app.model.Note
import app.model.NoteType
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.core.screen.uniqueScreenKey
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * The note screen: the note [noteId] (null: a new note created at [epochMillis]) in the editor.
 * [pinned] is the editor's recording flag; a [locked] note shows its flag state once opened.
 */
class NoteScreen(
    val noteId: Long?,
    val epochMillis: Long,
    val color: ColorCategory?,
    val pinned: Boolean,
    val type: NoteType?,
    val locked: Boolean,
) : Screen {
    /** The note [key], or a new note of type [folder] when key is null. */
    constructor(key: Long?, folder: NoteType?, pinned: Boolean) :
        this(key, Clock.System.now().toEpochMilliseconds(), null, pinned, folder, false)

    constructor(note: Note) :
        this(note.id, note.dateCreated.toEpochMilliseconds(), note.category, false, note.type, note.isLocked)

    /** A new note dated [time], or now when time is null. */
    constructor(time: Long?) : this(null, time ?: Clock.System.now().toEpochMilliseconds(), null, false, null, false)

    /** The editor's note id, kept here by LogDefaultNoteIdEffect. */
    var defaultNoteId: Long? = null

    override val key: ScreenKey = uniqueScreenKey

    @Composable
    override fun Content() {
        val backStack = LocalNavigator.currentOrThrow
        val scope = rememberCoroutineScope()
        val viewModel = hiltViewModel<NoteViewModel, NoteComponentHolder>(
            creationCallback = { holder -> holder.create(this) }
        )
        NoteScreen(
            viewModel = viewModel,
            readOnly = false,
            onBack = {
                // The view model's scope ends when the screen leaves, so it leaves once the note is stored.
                scope.launch {
                    viewModel.launchSave().join()
                    backStack.pop()
                }
            },
            onLeave = { job -> scope.launch { job.join(); backStack.pop() } },
        )
    }
}
