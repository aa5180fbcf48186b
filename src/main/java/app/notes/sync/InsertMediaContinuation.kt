/*
 * Converts the notes to entities, then passes them with isDeleted to a NoteWriteContinuation run
 * through AppHelpers.performTransaction on the note DAO's database.
 */
package app.notes.sync

import app.common.AppHelpers
import app.compose.toNoteEntity
import app.model.Note
import app.notes.query.NoteWriteContinuation

internal suspend fun insertMedia(
    transactions: NoteRepository,
    isDeleted: Boolean,
    taskList: List<Note>
) {
    // Mapping finishes before the transaction opens, so no conversion work runs inside it.
    val taskEntities = taskList.map { note -> note.toNoteEntity() }
    AppHelpers.performTransaction(
        transactions.noteDao.database,
        block = NoteWriteContinuation(transactions.noteDao, isDeleted, taskEntities)
    )
}
