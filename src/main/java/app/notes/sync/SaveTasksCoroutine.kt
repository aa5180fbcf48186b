package app.notes.sync

import app.model.Task
import com.lanvavia.notes.database.entity.TaskEntity
import kotlinx.datetime.Clock

internal class SaveTasksCoroutine internal constructor(
    private val tasks: List<Task>,
    private val sync: NoteRepository
) {
    internal suspend fun run() {
        // deletedAt is set to now for every task; noteId stays as mapped.
        val taskList = tasks.map { it.toTaskEntity() }.map {
            it.copy(deletedAt = Clock.System.now())
        }
        sync.taskDao.syncTags(taskList)
    }
}
