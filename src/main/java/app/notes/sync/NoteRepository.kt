package app.notes.sync

import Ga.w_2
import app.notes.query.NoteRelationDao
import app.notes.query.SyncController
import app.notes.query.TagSyncController
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

internal class NoteRepository(
    internal val noteDao: NoteRelationDao,
    internal val taskDao: TagSyncController,
    internal val mediaDao: SyncController,
    internal val transactions: w_2,
) {
    /**
     * upsertNote takes creation times from here; the other writers in this package call
     * Clock.System.now() directly.
     */
    internal fun currentInstant() : Instant {
        return Clock.System.now()
    }
}
