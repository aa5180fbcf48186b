/*
 * Writes a MediaEntity, NoteEntity or TaskEntity row through Room's insert adapter, and variant
 * picks the table when the adapter is built. Room prepares the statement from createQuery and then
 * calls bind for each entity. The placeholders in the SQL and the indexes used in bind must
 * therefore follow the same column order for the chosen variant. Nullable fields bind SQL NULL,
 * flags bind 1 or 0, and Instant fields become epoch milliseconds through InstantConverter.
 */
package app.notes.query

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import com.lanvavia.notes.database.entity.MediaEntity
import com.lanvavia.notes.database.entity.NoteEntity
import com.lanvavia.notes.database.entity.TaskEntity
import converter.InstantConverter
import kotlinx.datetime.Instant

/**
 * variant selects the entity type: 0 is MediaEntity, 1 is NoteEntity, and every other value, such
 * as 2 or -1, is TaskEntity. createQuery and bind branch on it the same way.
 */
internal class EntityInserter(val dao: Any, val variant: Int) : EntityInsertAdapter<Any>() {
    /**
     * The NoteEntity and TaskEntity statements wrap the first placeholder in nullif(?, 0), so an
     * id of 0 is written as NULL. For example, a note bound with id 0 inserts a NULL id, while id
     * 7 is stored as 7. MediaEntity has no such wrapping and writes its path as given.
     */
    override fun createQuery(): String {
        return when (variant) {
            0 -> "INSERT INTO `MediaEntity` (`path`,`noteId`,`mimeType`,`mediaType`,`duration`,`dateCreated`,`cloudId`,`deletedAt`) VALUES (?,?,?,?,?,?,?,?)"
            1 -> "INSERT INTO `NoteEntity` (`id`,`title`,`content`,`dateCreated`,`dateModified`,`noteType`,`category`,`isChecked`,`isPinned`,`isTrashed`,`isArchived`,`reminder`,`isLocked`,`htmlContent`,`deletedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
            else -> "INSERT INTO `TaskEntity` (`id`,`noteId`,`title`,`order`,`isChecked`,`deletedAt`) VALUES (nullif(?, 0),?,?,?,?,?)"
        }
    }

    /**
     * The entity must match the variant, because an entity of another class throws
     * ClassCastException at the first cast. Each index is the 1-based position of its placeholder
     * in createQuery, so a new column has to be added to both the SQL and this method.
     */
    public override fun bind(statement: SQLiteStatement, entity: Any) {
        when (variant) {
            0 -> {
                val media = entity as MediaEntity
                statement.bindText(1, media.path)
                statement.bindLong(2, media.noteId)
                statement.bindText(3, media.mimeType)
                statement.bindText(4, media.mediaType)
                statement.bindLong(5, media.duration)
                val mediaDao = (this.dao as SyncController)
                // When the converter gives null, NULL is bound instead of a number, and every
                // nullable column below follows the same pattern.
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
                // SQLite has no boolean storage type, so each flag is stored as a number:
                // isChecked true binds 1, false binds 0.
                statement.bindLong(8, if (note.isChecked) 1 else 0)
                statement.bindLong(9, if (note.isPinned) 1 else 0)
                statement.bindLong(10, if (note.isTrashed) 1 else 0)
                statement.bindLong(11, if (note.isArchived) 1 else 0)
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
            }
            else -> {
                val task = entity as TaskEntity
                statement.bindLong(1, task.id)
                statement.bindLong(2, task.noteId)
                statement.bindText(3, task.title)
                // order is widened with toLong for bindLong. The column is back-quoted in the SQL
                // because ORDER is a reserved SQL word.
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
            }
        }
    }
}
