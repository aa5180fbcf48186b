/*
 * Exposes the calendar's notes as a StateFlow that starts empty and drops archived and trashed
 * notes on every database emission. The upstream stays subscribed for 5 seconds after the last
 * collector leaves, so a quick screen recreation does not restart the query.
 */
package app.calendar.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.Note
import backup.BackupController
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** The calendar page's notes: those neither archived nor in the trash, as the database changes. */
class CalendarViewModel(backupController: BackupController) : ViewModel() {
    val notes: StateFlow<List<Note>> = backupController.observeNotes()
        .map { notes -> notes.filter { !it.isArchived && !it.isTrash } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
}
