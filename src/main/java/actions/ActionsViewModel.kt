/*
 * Holds search state: repository notes minus archived and trashed ones, collected eagerly into a
 * StateFlow that starts empty, plus query, colour and kind as Compose states. The screen passes
 * one notes snapshot into results, colors and kinds, and each setter only replaces its state for
 * recomposition to read.
 */
package actions

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ColorCategory
import app.model.Note
import backup.BackupController
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/**
 * Search's view model: the active notes, the query and the chosen colour or kind, and the notes
 * that SearchResultFilter lets through. The chips offer the colours and kinds that the notes have.
 */
class ActionsViewModel(rep: BackupController) : ViewModel() {
    val notes = rep.observeNotes().map { notes -> notes.filter { !it.isArchived && !it.isTrash } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())
    val query = mutableStateOf("")
    val category = mutableStateOf<ColorCategory?>(null)
    val kind = mutableStateOf<Kind?>(null)

    fun results(notes: List<Note>): List<Note> =
        SearchResultFilter.filter(notes, query.value, category.value, kind.value)

    fun colors(notes: List<Note>): List<ColorCategory> =
        ColorCategory.entries.filter { color -> color != ColorCategory.NONE && notes.any { it.category == color } }

    fun kinds(notes: List<Note>): List<Kind> =
        Kind.entries.filter { kind -> SearchResultFilter.filter(notes, "", null, kind).isNotEmpty() }

    fun onQueryChange(value: String) {
        query.value = value
    }

    fun onColorSelected(value: ColorCategory?) {
        category.value = value
    }

    fun onKindSelected(value: Kind?) {
        kind.value = value
    }
}
