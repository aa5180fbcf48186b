/*
 * Deletes NoteEntity rows by id: Room prepares the statement from createQuery and calls bind once
 * per entity to fill its single placeholder.
 */
package app.notes.query

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.lanvavia.notes.database.entity.NoteEntity

/** Room entity deletion adapter for [com.lanvavia.notes.database.entity.NoteEntity]. */
class NoteDeletionAdapter : EntityDeleteOrUpdateAdapter<NoteEntity>() {
    override fun bind(statement: SQLiteStatement, entity: NoteEntity) {
        statement.bindLong(1, entity.id)
    }

    override fun createQuery(): String = "DELETE FROM `NoteEntity` WHERE `id` = ?"
}
