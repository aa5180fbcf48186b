package app.notes.sync

import app.compose.toNoteEntity
import app.model.Note
import kotlinx.datetime.Clock

internal suspend fun touchNotesFlagged(
    noteList: List<Note>,
    repository: NoteRepository,
    selected: Boolean
) {
    // Changing the star always unarchives the note and clears its reminder; each note reads the
    // clock separately.
    noteList
        .map { note ->
            note.copy(
                isArchived = false,
                isStarred = selected,
                dateModified = Clock.System.now(),
                reminderAt = null
            )
        }
        .map { note -> note.toNoteEntity() }
        .let { writes -> repository.noteDao.writeNotes(writes) }
}
