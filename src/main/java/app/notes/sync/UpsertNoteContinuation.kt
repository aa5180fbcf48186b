package app.notes.sync

import app.compose.toMediaEntity
import app.model.Note
import timber.log.Timber as Logger2

internal suspend fun upsertNote(note: Note, repository: NoteRepository): Long {
    // dateModified always comes from the repository clock, so every save stamps the note anew.
    val insertedId = note
        .toNoteEntity()
        .copy(dateModified = repository.currentInstant())
        .let { entity -> repository.noteDao.insertNote(entity) }
    Logger2.tag("NoteLocalDataSource")
    Logger2.d("upsertNote, return id: $insertedId")
    // a negative insert result falls back to the note's own id
    val noteId = insertedId.takeIf { it >= 0 } ?: note.id

    // When both the insert result and the note's id are negative, no tasks or media are written.
    if (noteId < 0) return noteId

    // Blank titles are dropped before numbering, so order stays contiguous: titles "a", "", "b"
    // get orders 0 and 1.
    val tasks = note.taskList.filter { it.title.isNotEmpty() }
        .mapIndexed { index, task -> task.copy(noteId = noteId, order = index).toTaskEntity() }
    val media = note.mediaList.map { it.withNoteId(noteId).toMediaEntity() }

    if (tasks.isNotEmpty()) repository.taskDao.syncTags(tasks)
    if (media.isNotEmpty()) repository.mediaDao.syncNotes(media)

    return noteId
}
