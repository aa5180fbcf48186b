package app.notes.sync

import app.model.Note
import kotlinx.datetime.Clock

internal suspend fun touchNotesFlagged(
    noteList: List<Note>,
    repository: NoteRepository,
    selected: Boolean
) {
    // Changing the trash flag always unarchives the note and clears its reminder; each note reads the
    // clock separately.
    noteList
        .map { note ->
            note.copy(
                isArchived = false,
                isTrash = selected,
                dateModified = Clock.System.now(),
                reminderTime = null
            )
        }
        .map { note -> note.toNoteEntity() }
        .let { writes -> repository.noteDao.writeNotes(writes) }
}
