package app.notes

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import app.model.Note
import app.notes.query.PopulatedNotesQuery
import app.notes.sync.toNotes
import backup.BackupController
import backup.DeleteNotesMedia
import common.AppHelper as BackupRepository
import helpers.getPrimaryItems
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import notes.state.FilterState
import notes.state.NotesLoading as DefaultFilterState
import notes.state.Success
import app.preferences.UserPreference as PrefDataSource

class NotesViewModel(
    private val taskRepository: BackupController,
    prefDataSource: PrefDataSource,
    backupRepository: BackupRepository,
) : ViewModel() {

    val stateHolder = mutableStateListOf<Note>()

    val uiState = mutableStateOf<FilterState>(DefaultFilterState)
    val state: FilterState get() = uiState.value
    val prefs = prefDataSource.preferences
    val backupFlow = backupRepository.backupState
    private fun observeTasks() {
        val notesDao = taskRepository.dataSource.noteDao
        // Re-queries whenever one of these tables changes
        val query = createFlow(
            notesDao.database,
            true,
            arrayOf("TaskEntity", "MediaEntity", "NoteEntity"),
            PopulatedNotesQuery(notesDao, 0)
        )

        // Collection runs in viewModelScope and stops when the ViewModel is cleared.
        query.map { it.toNotes() }.onEach(::updateStateWithNotes).launchIn(viewModelScope)
    }

    private fun updateStateWithNotes(notes: List<Note>) {
        // Each emission replaces the whole state and leaves selection mode.
        stateHolder.clear()
        uiState.value = Success(notes, false, stateHolder)
    }


    /**
     * Runs after uiState is set up, so early emissions have a state to write into.
     */
    init {
        observeTasks()
    }

    fun launchSync() {
        // Only sync when you're in success state
        val localState = state as? Success ?: return
        // The notes are taken when this is called, not when the coroutine runs.
        viewModelScope.launch {
            taskRepository.DeleteNotesMedia(localState.notes)
        }
    }

    fun syncQuery() {
        viewModelScope.launch {
            // The snapshot is read inside the coroutine, so it reflects the list when the
            // coroutine runs.
            taskRepository.DeleteNotesMedia(stateHolder.toList())
        }
    }

    fun loadTasks() {
        viewModelScope.launch {
            taskRepository.recycleNotes(stateHolder.toList(), false)
        }
    }

    /** Adds the note to the selection, or takes it out, and shows the selection. */
    fun toggleSelected(note: Note) {
        // Toggles the note's membership in the selection.
        if (stateHolder.contains(note)) {
            stateHolder.remove(note)
        } else {
            stateHolder.add(note)
        }

        // Only a Success state is republished. In other states the selection still
        // changes but uiState does not.
        when (val state = state) {
            is Success -> {
                uiState.value = state.copy(
                    isInSelectedMode = true,
                    selectedNotes = stateHolder
                )
            }
            else -> {}
        }
    }

    fun toggleAllSelected() {
        val items = getPrimaryItems(state)
        val selectedNotes = stateHolder
        // Copied before clear(), because stateHolder is cleared in place. Only sizes are
        // compared: with 3 items, 3 selected clears to none and 2 selected becomes all 3.
        val previous = selectedNotes.toSet()
        selectedNotes.clear()
        // Toggle: select everything unless everything was already selected.
        if (previous.size != items.size) {
            selectedNotes.addAll(items)
        }
        // Selected mode is set even when the toggle cleared everything. States other than
        // Success are not updated.
        when (val state = state) {
            is Success -> {
                val newState = state.copy(
                    isInSelectedMode = true,
                    selectedNotes = stateHolder
                )
                uiState.value = newState
            }
            else -> {}
        }
    }

    /** Leaves selection mode with nothing selected. */
    fun cancelSelection() {
        stateHolder.clear()
        val state = state as? Success ?: return
        uiState.value = state.copy(isInSelectedMode = false, selectedNotes = stateHolder)
    }

}
