/*
 * Rewrites an existing MediaEntity, NoteEntity or TaskEntity row through Room's update adapter,
 * with variant choosing the table as it does for inserts. Each UPDATE sets every column and then
 * finds the row by its key in a WHERE clause. Because of that, bind writes all column values first
 * and writes the key once more at the final placeholder. Values are bound as for inserts: NULL for
 * absent nullable fields, 1 or 0 for flags, and epoch milliseconds from InstantConverter for
 * Instants.
 */
package app.notes.query

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.lanvavia.notes.database.entity.MediaEntity
import com.lanvavia.notes.database.entity.NoteEntity
import com.lanvavia.notes.database.entity.TaskEntity
import converter.InstantConverter
import kotlinx.datetime.Instant

/**
 * variant 0 updates MediaEntity keyed by path, 1 updates NoteEntity keyed by id, and any other
 * value updates TaskEntity keyed by id.
 */
internal class EntityUpdater(val dao: Any, val variant: Int) : EntityDeleteOrUpdateAdapter<Any>() {
    /**
     * Unlike the insert SQL, id is bound as given with no nullif, and the SET list includes the
     * key itself. Since bind writes the same key into SET and WHERE, the key never changes. For
     * example, a note with id 7 binds 7 at placeholders 1 and 16 and updates rows whose id is 7;
     * if no row has that id, nothing is updated.
     */
    protected override fun createQuery(): String {
        return when (variant) {
            0 -> "UPDATE `MediaEntity` SET `path` = ?,`noteId` = ?,`mimeType` = ?,`mediaType` = ?,`duration` = ?,`dateCreated` = ?,`cloudId` = ?,`deletedAt` = ? WHERE `path` = ?"
            1 -> "UPDATE `NoteEntity` SET `id` = ?,`title` = ?,`content` = ?,`dateCreated` = ?,`dateModified` = ?,`noteType` = ?,`category` = ?,`isChecked` = ?,`isPinned` = ?,`isTrashed` = ?,`isArchived` = ?,`reminder` = ?,`isLocked` = ?,`htmlContent` = ?,`deletedAt` = ? WHERE `id` = ?"
            else -> "UPDATE `TaskEntity` SET `id` = ?,`noteId` = ?,`title` = ?,`order` = ?,`isChecked` = ?,`deletedAt` = ? WHERE `id` = ?"
        }
    }

    /**
     * The placeholder count differs per variant: 9 for media, 16 for notes and 7 for tasks, and
     * the last one is always the WHERE key. An entity of the wrong class throws ClassCastException
     * at the cast.
     */
    protected override fun bind(statement: SQLiteStatement, entity: Any) {
        when (variant) {
            0 -> {
                val media = entity as MediaEntity
                statement.bindText(1, media.path)
                statement.bindLong(2, media.noteId)
                statement.bindText(3, media.mimeType)
                statement.bindText(4, media.mediaType)
                statement.bindLong(5, media.duration)
                val mediaDao = (this.dao as SyncController)
                val dateCreated: Long? = InstantConverter.toEpochMillis(media.dateCreated)
                if (dateCreated == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, dateCreated)
                }

                val cloudId: String? = media.cloudId
                if (cloudId == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, cloudId)
                }

                val deletedAtInstant: Instant? = media.deletedAt
                val deletedAt: Long? = InstantConverter.toEpochMillis(deletedAtInstant)
                if (deletedAt == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindLong(8, deletedAt)
                }

                // Placeholder 9 is the WHERE path, so a media row is found by its current path.
                // Because SET and WHERE receive the same value, this update cannot rename path.
                statement.bindText(9, media.path)
                return
            }
            1 -> {
                val note = entity as NoteEntity
                statement.bindLong(1, note.id)
                statement.bindText(2, note.title)
                statement.bindText(3, note.content)
                val noteDao = (this.dao as NoteRelationDao)
                var dateCreated: Long? = InstantConverter.toEpochMillis(note.dateCreated)
                if (dateCreated == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindLong(4, dateCreated)
                }

                val dateModifiedInstant: Instant? = note.dateModified
                val dateModified: Long? = InstantConverter.toEpochMillis(dateModifiedInstant)
                if (dateModified == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindLong(5, dateModified)
                }

                statement.bindText(6, note.noteType)
                statement.bindText(7, note.category)
                statement.bindLong(8, if (note.isChecked) 1 else 0)
                statement.bindLong(9, if (note.isPinned) 1 else 0)
                statement.bindLong(10, if (note.isTrashed) 1 else 0)
                statement.bindLong(11, if (note.isArchived) 1 else 0)
                // A null reminder after conversion binds NULL, which clears any reminder stored
                // before.
                val reminder: Long? = InstantConverter.toEpochMillis(note.reminder)
                if (reminder == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindLong(12, reminder)
                }

                statement.bindLong(13, if (note.isLocked) 1 else 0)
                val htmlContent: String? = note.htmlContent
                if (htmlContent == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, htmlContent)
                }

                val deletedAtInstant: Instant? = note.deletedAt
                val deletedAt: Long? = InstantConverter.toEpochMillis(deletedAtInstant)
                if (deletedAt == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindLong(15, deletedAt)
                }

                statement.bindLong(16, note.id)
                return
            }
            else -> {
                val task = entity as TaskEntity
                statement.bindLong(1, task.id)
                statement.bindLong(2, task.noteId)
                statement.bindText(3, task.title)
                statement.bindLong(4, task.order.toLong())
                statement.bindLong(5, if (task.isChecked) 1 else 0)
                val deletedAtInstant: Instant? = task.deletedAt
                val taskDao = (this.dao as TagSyncController)
                val deletedAt: Long? = InstantConverter.toEpochMillis(deletedAtInstant)
                if (deletedAt == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindLong(6, deletedAt)
                }

                // The task's id is bound again as the WHERE key, while its noteId and order are
                // overwritten like any other column.
                statement.bindLong(7, task.id)
                return
            }
        }
    }
}
