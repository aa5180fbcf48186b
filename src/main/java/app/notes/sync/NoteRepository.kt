package app.notes.sync

import app.model.Note
import app.notes.query.NoteRelationDao
import app.notes.query.SyncController
import app.notes.query.TagSyncController
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class NoteRepository(
    internal val noteDao: NoteRelationDao,
    internal val taskDao: TagSyncController,
    internal val mediaDao: SyncController,
    internal val dispatcher: CoroutineDispatcher,
) {
    /**
     * upsertNote takes modification times from here; the other writers in this package call
     * Clock.System.now() directly.
     */
    internal fun currentInstant() : Instant {
        return Clock.System.now()
    }

    /** Every live note, archived and trashed ones included, again on each change of the tables. */
    internal fun getNotes(): Flow<List<Note>> = noteDao.getPopulatedNotes().map { it.toNotes() }

    /** The live note with [id], or null, again on each change of the tables. */
    internal fun queryById(id: Long): Flow<Note?> = getNotes().map { notes -> notes.find { it.id == id } }

    internal suspend fun lock(lock: Boolean, notes: List<Note>) {
        noteDao.writeNotes(notes.map { it.copy(isLocked = lock).toNoteEntity() })
    }
}
