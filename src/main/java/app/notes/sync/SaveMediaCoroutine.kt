package app.notes.sync

import app.model.Media

internal class SaveMediaCoroutine internal constructor(
    private val mediaList: List<Media>,
    private val sync: NoteRepository
) {
    internal suspend fun run() {
        // Every item gets the repository's current instant as dateCreated, replacing any existing
        // value.
        val media = mediaList.map { it.toMediaEntity() }.map { it.copy(dateCreated = sync.currentInstant()) }
        sync.mediaDao.syncNotes(media)
    }
}
