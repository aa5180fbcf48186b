package app.notes.ui2

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaveableApi
import androidx.lifecycle.viewmodel.compose.saveable
import scheduler.AlarmScheduler as AttachmentStore
import backup.BackupRepository
import app.model.ColorCategory
import app.model.Media
import app.model.MediaType
import android.net.Uri
import app.model.Note
import app.model.NoteType
import app.model.Task
import app.ui3.ItemDateComparator
import app.notes.util.StatementUtil
import app.preferences.UserPreference
import backup.BackupController
import backup.DeleteNotesMedia
import backup.MediaStorage
import com.mohamedrejeb.richeditor.model.RichTextState
import android.webkit.URLUtil
import androidx.compose.runtime.snapshotFlow
import app.recorder.ui.ResourceHelper
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import androidx.compose.ui.graphics.ImageBitmap
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.random.Random

/**
 * Holds the editing state of one note. A noteId of -1 means the note has not been stored yet.
 */
@OptIn(SavedStateHandleSaveableApi::class)
class NoteViewModel(
    defaultDateCreated: Instant,
    noteId: Long?,
    colorCategory: ColorCategory,
    isRecording: Boolean,
    noteType: NoteType?,
    savedStateHandle: SavedStateHandle,
    private val noteRepository: BackupController,
    private val prefDataSource: UserPreference,
    private val mediaRepository: MediaStorage,
    private val attachmentStore: AttachmentStore,
    private val backupRepository: BackupRepository
) : ViewModel(), NoteEditorMarker {

    /**
     * Snapshot of the last loaded or stored note, which hasChanges compares against. It stays null
     * until the load in init finishes or the first save completes. A state, so that isLockedState
     * follows it once the note loads.
     */
    var noteState: Note? by mutableStateOf(null)

    // Survives process death through the SavedStateHandle
    var noteId: Long by savedStateHandle.saveable { mutableLongStateOf(noteId ?: -1L) }
        private set

    val isRecordingState = mutableStateOf(isRecording)

    val pendingUriState = mutableStateOf<Any?>(null)
    val prefFlow = prefDataSource.preferencesFlow

    val backupState = backupRepository.backupState

    val titleState = TextFieldState()
    val textState = RichTextState()

    /** The rich text's undo and redo history, recorded once the note is shown. */
    val history = ResourceHelper(textState)

    val items = mutableStateListOf<Task>()
    val pendingMediaItems = mutableStateListOf<Media>()
    val mediaItems = mutableStateListOf<Media>()

    private val _uiState = MutableStateFlow<UiState>(UiState.Loading)

    val uiState = _uiState

    val dateModifiedState = mutableStateOf(
        Clock.System.now()
    )
    val isPinnedState = mutableStateOf(false)
    val colorState = mutableStateOf(colorCategory)
    val reminderState = mutableStateOf<Instant?>(null)
    val contentTypeState = mutableStateOf(noteType ?: NoteType.TEXT)
    val isArchivedState = mutableStateOf(false)
    val isTrashedState = mutableStateOf(false)
    val dateCreatedState = mutableStateOf(defaultDateCreated)

    val isDirtyState = mutableStateOf(false)

    val isReminderClearedState = mutableStateOf(false)

    /** Set while the reminder's date and time picker shows. */
    val isDateTimePickerVisible = mutableStateOf(false)

    /**
     * Reads false while noteState is null, so a note counts as unlocked until it has loaded.
     */
    val isLockedState = derivedStateOf { noteState?.isLocked == true }

    // An id of -1 means a new note that has not been stored yet
    val isEditableState = derivedStateOf { this.noteId != -1L }

    /**
     * With a parallelism of 1, saves launched here never execute in parallel with each other.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    val saveDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * 15000 ms is 15 s, and the interval below is 3 s.
     */
    val autoSaveDelayMillis = 15000
    val autoSaveIntervalMillis = 3000

    /**
     * With no stored snapshot this always reports a change, so the first save of a note with
     * content goes through. The dates and type are not compared.
     */
    fun hasChanges(note: Note): Boolean {
        val item = noteState ?: return true
        return item.title != note.title || item.content != note.content ||
                item.htmlContent != note.htmlContent ||
                item.taskList != note.taskList ||
                item.isPinned != note.isPinned ||
                item.category != note.category ||
                item.reminderTime != note.reminderTime ||
                item.mediaList != note.mediaList ||
                item.isArchived != note.isArchived ||
                item.isLocked != note.isLocked
    }

    /**
     * A task with an empty title does not count as content, but a whitespace-only title does,
     * because isNotEmpty is true for it.
     */
    private fun hasContent(note: Note): Boolean {
        val items = note.taskList
        val hasTasks = items.any { it.title.isNotEmpty() }
        return note.title.isNotEmpty() ||
                note.content.isNotEmpty() ||
                hasTasks ||
                note.mediaList.isNotEmpty()
    }

    val isLocked: Boolean
        get() = isLockedState.value

    /**
     * Fields not overwritten below, such as id, come from the stored snapshot. For a new note they
     * come from a blank note with id 0.
     */
    fun buildNote(): Note {
        val note = noteState ?: Note(
            id = 0L,
            title = "",
            content = "",
            dateCreated = Clock.System.now(),
            mediaList = emptyList()
        )
        return note.copy(
            title = titleState.text.toString(),
            content = textState.toMarkdown(),
            htmlContent = textState.toHtml(),
            dateCreated = dateCreatedState.value,
            dateModified = dateModifiedState.value,
            type = contentTypeState.value,
            category = colorState.value,
            isPinned = isPinnedState.value,
            reminderTime = if (isReminderClearedState.value) null else reminderState.value,
            taskList = items.toList(),
            mediaList = mediaItems.toList() + pendingMediaItems.toList(),
            isArchived = isArchivedState.value,
            isLocked = isLocked
        )
    }

    /** Puts a loaded note into the editor's states. */
    private fun showNote(note: Note) {
        titleState.setTextAndPlaceCursorAtEnd(note.title)
        if (note.htmlContent.isNotEmpty()) textState.setHtml(note.htmlContent)
        else textState.setMarkdown(note.content)
        items.addAll(note.taskList.sortedWith(ItemDateComparator()))
        mediaItems.addAll(note.mediaList)
        dateCreatedState.value = note.dateCreated
        dateModifiedState.value = note.dateModified
        contentTypeState.value = note.type
        colorState.value = note.category
        isPinnedState.value = note.isPinned
        reminderState.value = note.reminderTime
        isArchivedState.value = note.isArchived
        isTrashedState.value = note.isTrash
    }

    /** Records each change of the rich text into [history], from the text shown now on. */
    private fun recordHistory() {
        snapshotFlow { history.snapshot() }.onEach { history.record(it) }.launchIn(viewModelScope)
    }

    fun setUiState(noteUiState: UiState) {
        _uiState.value = noteUiState
    }

    /**
     * Starts a backup when the editor is discarded, but only if auto backup is enabled.
     */
    override fun onCleared() {
        if (backupRepository.backupSettings.value.autoSyncEnable) {
            backupRepository.sync()
        }
    }

    fun addTextItem(title: String) {
        val ids = items.map { it.id }.toSet()
        var id: Long
        // Pick an id that no existing item uses
        do {
            id = System.nanoTime() + Random.nextLong()
        } while (ids.contains(id))
        // position is the current list size, so the new item goes at the end.
        items.add(Task.EMPTY.copy(id = id, title = title, order = items.size))
    }

    fun startRecording() {

        // Skipped while a save or export is in progress. This save runs on saveDispatcher, like
        // the other saves.
        if (_uiState.value is UiState.Saving ||
            _uiState.value is UiState.Exporting
        ) return
        viewModelScope.launch(saveDispatcher) {
            val note = buildNote()
            if (hasContent(note) && hasChanges(note)) {
                noteState = saveNoteSuspend(note)
            }
        }
    }


    fun requestNoteAudio() {
        // Acts only once, starting from Loading. Moving to Idle makes any later calls return
        // early.
        if (_uiState.value !is UiState.Loading)
            return

        setUiState(UiState.Idle)
        viewModelScope.launch(saveDispatcher) {
            val note = buildNote()
            if (hasContent(note) && hasChanges(note)) {
                noteState = saveNoteSuspend(note)
            }
        }
    }


    fun launchSave() =

        viewModelScope.launch(saveDispatcher) {
            val note = buildNote()
            if (hasContent(note) && hasChanges(note)) {
                noteState = saveNoteSuspend(note)
            }
        }

    fun togglePin() {
        isPinnedState.value = !isPinnedState.value
    }

    fun setColor(color: ColorCategory) {
        colorState.value = color
    }

    /** Archives the note, or takes it out of the archive, and stores it. */
    fun toggleArchive(): Job {
        isArchivedState.value = !isArchivedState.value
        return launchSave()
    }

    /** Stores the note, then moves it to the trash as the feed does. */
    fun trashNote() = viewModelScope.launch(saveDispatcher) {
        val note = buildNote()
        if (hasContent(note) && hasChanges(note)) {
            noteState = saveNoteSuspend(note)
        }
        noteState?.let { noteRepository.recycleNotes(listOf(it), true) }
    }

    /** Takes the trashed note out of the trash. */
    fun restoreNote() = viewModelScope.launch(saveDispatcher) {
        noteState?.let { noteRepository.recycleNotes(listOf(it), false) }
    }

    /** Deletes the trashed note for good, as the trash does. */
    fun deleteNoteForever() = viewModelScope.launch(saveDispatcher) {
        noteState?.let { noteRepository.DeleteNotesMedia(listOf(it)) }
    }

    /** Back: stores the note, then the editor is ready to leave (ShowInterAdEffect pops it). */
    fun saveNoteAndFinish() {
        viewModelScope.launch {
            launchSave().join()
            setUiState(ReadyUiState)
        }
    }

    /** Leaves the editor on [backStack] once [job] (archive, trash, restore, delete) has ended. */
    fun leaveAfter(job: Job, backStack: cafe.adriel.voyager.navigator.Navigator) {
        viewModelScope.launch { job.join(); backStack.pop() }
    }

    /** The menu's lock, once the pattern is drawn: the note is stored locked, or unlocked. */
    fun toggleLock() = viewModelScope.launch(saveDispatcher) {
        noteState = saveNoteSuspend(buildNote().copy(isLocked = !isLocked))
    }

    /** Stores [image] as a drawing among the note's images (saved with the note). */
    fun addDrawing(image: ImageBitmap) = viewModelScope.launch {
        mediaRepository.importFromSource(image, "Drawing")?.let { mediaItems.add(it) }
    }

    /** Copies the picked [uris] into the app's folder for [type] and adds them to the note's media. */
    fun addMedia(uris: List<Uri>, type: MediaType) {
        viewModelScope.launch { uris.forEach { uri -> mediaRepository.importMedia(uri, type)?.let { mediaItems.add(it) } } }
    }

    /** Moves the checklist item at [fromIndex] to [toIndex]. */
    fun moveTask(fromIndex: Int, toIndex: Int) {
        if (fromIndex in items.indices && toIndex in items.indices) {
            // The item leaves its place and takes the other's: 1 to 3 in [a,b,c,d] gives [a,c,d,b].
            items.add(toIndex, items.removeAt(fromIndex))
        }
    }

    /**
     * Links the selected text to the link's url, or adds the link's title as linked text at the
     * cursor; a url without http or https gets https://.
     */
    fun addLink(link: RichUrl) {
        // Text already styled as a URL is left alone, so no second link is added.
        if (!textState.isLink) {
            val url = link.url
            val s = if (url.length == 0 || !URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) "https://" + url else url
            if (textState.selection.collapsed) textState.addLink(link.title, s)
            else textState.addLinkToSelection(s)
        }
    }

    private suspend fun saveNoteSuspend(note: Note): Note {
        // The previous snapshot is passed alongside the new note. The returned id replaces -1 for
        // a new note, which turns isEditableState true.
        noteId = noteRepository.saveNote(noteState, note)
        // The stored note's reminder is set, moved or cleared with it.
        return note.copy(id = noteId).also {
            if (it.reminderTime != null) attachmentStore.schedule(it) else attachmentStore.cancel(listOf(it))
        }
    }

    init {

        // Auto sync stays off for as long as this editor exists.
        noteRepository.autoSyncEnable = false
        if (isEditableState.value) {
            val id = this.noteId
            // The note loads asynchronously, and until it arrives hasChanges treats every
            // non-empty note as changed.
            viewModelScope.launch {
                noteState = noteRepository.getNote(id)?.also { showNote(it) }
                recordHistory()
            }

        } else {
            if (noteType == NoteType.TASK) StatementUtil.addInitialTask(this)
            recordHistory()
        }

        // Collects the preferences flow with an empty action, keeping it subscribed for the view
        // model's lifetime.
        prefFlow.onEach { }.launchIn(viewModelScope)
    }
}
