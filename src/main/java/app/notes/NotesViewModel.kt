package app.notes

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.FlowExtensions
import app.flow.StepFlow
import app.notes.query.PopulatedNotesQuery
import backup.BackupController
import backup.BackupSyncer
import coroutines.Coroutines
import data.BackupRepository
import holder.StateList
import mappers.NotesFlowMapper
import mappers.NotesFlowTransform
import notes.state.DefaultFilterState
import notes.state.FilterState
import notes.state.Success
import preferences.PrefDataSource
import queries.FlowQueries
import runtime.ComposerUtils

class NotesViewModel(
    private val taskRepository: BackupController,
    prefDataSource: PrefDataSource,
    backupRepository: BackupRepository,
) : ViewModel() {

    val stateHolder = StateList()

    private val uiState = ComposerUtils.createState(DefaultFilterState)
    val state: FilterState get() = uiState.value
    val prefs = prefDataSource.ShowDialogFlow
    /**
     * Throws ClassCastException unless the repository is a BackupSyncer.
     */
    val backupFlow = (backupRepository as BackupSyncer).backupState
    private fun observeTasks() {
        val notesDao = taskRepository.dataSource.dao
        // Re-queries whenever one of these tables changes
        val query = FlowQueries.createFlow(
            notesDao.database,
            arrayOf("TaskEntity", "MediaEntity", "NoteEntity"),
            PopulatedNotesQuery(notesDao, 0)
        )

        // Collection runs in viewModelScope and stops when the ViewModel is cleared.
        FlowExtensions.launchIn(StepFlow(
            5,
            FlowExtensions.transformWith(NotesFlowMapper(query, 1), NotesFlowTransform(2, null)),
            this@NotesViewModel::updateStateWithNotes
        ), viewModelScope)
    }

    private fun updateStateWithNotes(notes: List<Any>) {
        // Each emission replaces the whole state.
        uiState.value = Success(notes)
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
        Coroutines.launch(viewModelScope, null) {
            taskRepository.runOnIo(localState.notes)
        }
    }

    fun syncQuery() {
        Coroutines.launch(viewModelScope, null) {
            // The snapshot is read inside the coroutine, so it reflects the list when the
            // coroutine runs.
            taskRepository.runOnIo(stateHolder.snapshot().items)
        }
    }

    fun loadTasks() {
        Coroutines.launch(viewModelScope, null) {
            taskRepository.refresh(stateHolder.snapshot().items, false)
        }
    }

}
