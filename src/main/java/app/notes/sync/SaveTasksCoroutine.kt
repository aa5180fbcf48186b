package app.notes.sync

import app.model.Task2
import com.lanvavia.notes.database.entity.TaskEntity
import kotlinx.datetime.Clock

internal class SaveTasksCoroutine internal constructor(
    private val tasks: ArrayList<Task2>,
    private val sync: NoteRepository
) {
    internal suspend fun run() {
        // dateCreated is reset to now for every task; noteId stays as mapped.
        val taskList = tasks.map { it.toTaskEntity() }.map {
            it.copy(dateCreated = Clock.System.now())
        }
        sync.taskDao.syncNotes(taskList)
    }
}
