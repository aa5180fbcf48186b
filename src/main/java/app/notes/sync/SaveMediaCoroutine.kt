package app.notes.sync

import app.compose.toMediaEntity
import app.model.Media

internal class SaveMediaCoroutine internal constructor(
    private val mediaList: List<Media>,
    private val sync: NoteRepository
) {
    internal suspend fun run() {
        // Every item gets the repository's current instant as deletedAt: the rows stay, marked
        // deleted.
        val media = mediaList.map { it.toMediaEntity() }.map { it.copy(deletedAt = sync.currentInstant()) }
        sync.mediaDao.syncNotes(media)
    }
}
