package app.notes.sync

import app.model.Note
import kotlinx.datetime.Clock

internal suspend fun touchNotes(
    notes: List<Note>,
    repository: NoteRepository,
    isDeleted: Boolean
) {
    // Each note reads the clock separately, so timestamps within one batch can differ; reminders
    // and the trash flag are always cleared.
    notes
        .map { note ->
            note.copy(
                dateModified = Clock.System.now(),
                reminderTime = null,
                isArchived = isDeleted,
                isTrash = false
            )
        }
        .map { note -> note.toNoteEntity() }
        .let { reads -> repository.noteDao.writeNotes(reads) }
}
