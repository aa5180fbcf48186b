/*
 * Builds the note list screen's state: it filters the observed notes by the given mode, sorts them
 * by the stored sort preference, and publishes them as a Success state, starting from Loading. One
 * selection list is shared by all the selection methods. Each change made through them is pushed
 * into uiState as a copied Success state that holds that same list object. Any new note list or
 * preference emission resets the selection. The archive, recycle and lock actions copy the
 * selection and hand it to the repository in a coroutine.
 */
package app.notes.home

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.ComposeUtils.getConfigOrDefault
import app.model.Note as JournalEntry
import app.model.SortOrder as JournalSort
import app.model.ViewType
import helpers.getPrimaryItems
import app.preferences.AdEvent as PreferenceState
import app.preferences.UserPreference as PreferenceDataSource
import backup.BackupController
import common.AppHelper as BackupManager
import common.AppHelper as BackupRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import notes.state.Success
import notes.state.FilterState
import notes.state.NotesLoading as Loading
import kotlinx.coroutines.launch

class NoteListViewModel(private val rep: BackupController,backupRepository: BackupRepository, private val prefDataSource: PreferenceDataSource,private val mode: NoteFilter): ViewModel(){
    private val selectedIds = mutableStateListOf<JournalEntry>()
    val uiState = mutableStateOf<FilterState>(Loading)
    /**
     * Recounts the selected notes whenever the snapshot list changes, so readers see the count
     * without observing the list itself.
     */
    val derivedState = derivedStateOf { selectedIds.size }
    val preferenceFlow = prefDataSource.preferences
    val backupState = (backupRepository as BackupManager).backupState
    /**
     * Only notes outside the trash pass: ACTIVE keeps the unarchived ones, and any other mode
     * keeps the archived ones.
     */
    private val notesFlow: Flow<List<JournalEntry>> = if (mode == NoteFilter.ACTIVE){
        rep.observeNotes().map { notes -> notes.filter { !it.isArchived && !it.isTrash } }
    }else{
        // Archived notes are observed straight from the note tables
        rep.observeNotes().map { notes -> notes.filter { it.isArchived && !it.isTrash } }
    }
    init {
        // combine waits until both flows have emitted once, so uiState stays Loading until then.
        // After that, it re-sorts on every emission of either flow, within viewModelScope.
        combine(notesFlow, preferenceFlow, ::getSortedNoteList)
            .onEach(::updateStateWithNotes)
            .launchIn(viewModelScope)
    }

    /**
     * For REMINDER_TIME, reminders null, 5 and 3 sort to 3, 5, null. Both time sorts put the
     * newest first, and COLOR orders by category ascending.
     */
    private fun getSortedNoteList(list: List<JournalEntry>, preferences: PreferenceState): List<JournalEntry> {
        return when(getConfigOrDefault(preferences).noteSorting){
            JournalSort.MODIFIED_TIME -> {
                list.sortedByDescending(JournalEntry::dateModified)
            }
            JournalSort.CREATED_TIME -> {
                list.sortedByDescending(JournalEntry::dateCreated)
            }
            JournalSort.REMINDER_TIME -> {
                list.sortedWith(compareBy(nullsLast()) { it.reminderTime })
            }
            JournalSort.COLOR -> {
                list.sortedBy(JournalEntry::category)
            }
        }
    }

    private fun updateStateWithNotes(notes: List<JournalEntry>) {
        // Every new list or preference change leaves selection mode and clears the selection.
        selectedIds.clear()
        uiState.value = Success(notes = notes, isInSelectedMode = false, selectedNotes = selectedIds)
    }

    fun reloadNotes(){
        // A copy is taken, as in selectAll: the selection clears as the list changes.
        val selected = selectedIds.toList()
        viewModelScope.launch {
            // The second argument is true whenever the mode is not ARCHIVE, so one call serves
            // both screens.
            rep.archiveNotes(selected,mode != NoteFilter.ARCHIVE)
        }
    }
    fun refreshNotes(){
        val selected = selectedIds.toList()
        viewModelScope.launch {
            rep.recycleNotes(selected,true)
        }
    }
    fun currentState() = uiState.value
    fun selectAll(value: Boolean){
        viewModelScope.launch {
            val selected = selectedIds.toList()
            // An empty selection skips the repository call altogether.
            if (selected.isNotEmpty()) {
                rep.lockNotes(value, selected)
            }
        }
    }
    fun toggleSelectAll(){
        val items = getPrimaryItems(currentState())
        // The choice goes by count: with 5 items and 2 selected, all 5 get selected; with all 5
        // selected, the selection ends empty. The set drops duplicate entries before counting.
        val selected = selectedIds.toSet()
        selectedIds.clear()
        if (selected.size != items.size) {
            selectedIds.addAll(items)
        }
        updateSelectionState()
    }
    fun setSelectionActive(value: Boolean){
        if (!value){
            currentState().let {
                // Outside Success, such as while Loading, the call leaves both the state and the
                // selection as they are.
                if (it !is Success) return@let
                selectedIds.clear()
                val stateCopy = it.copy(
                    isInSelectedMode = false,
                    selectedNotes = selectedIds
                )
                uiState.value = stateCopy
            }
        }else{
            updateSelectionState()
        }
    }
    /** Adds the note to the selection, or takes it out, and shows the selection. */
    fun toggleSelected(note: JournalEntry) {
        // remove returns false when the note is absent, and then the note is added instead;
        // matching uses the note's equality.
        if (!selectedIds.remove(note)) {
            selectedIds.add(note)
        }
        updateSelectionState()
    }

    /** Keeps the sort order in the preferences. */
    fun changeSorting(targetHolder: JournalSort) = prefDataSource.setNoteSorting(targetHolder)

    /** Keeps the view type in the preferences. */
    fun changeViewType(targetHolder: ViewType) = prefDataSource.setNoteViewType(targetHolder)

    private fun updateSelectionState(){
        currentState().let {
            if (it !is Success) return@let
            // Selection mode turns on even when the selection is empty. The copy gives Compose a
            // new value to observe, while the list object stays the same.
            val stateCopy = it.copy(
                isInSelectedMode = true,
                selectedNotes = selectedIds
            )
            uiState.value = stateCopy
        }
    }
}
