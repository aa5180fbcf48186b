/*
 * Describes to Room a version 4 note database of four tables: how to create it, open it, prepare
 * it for migration and check its shape. createAllTables issues the DDL and writes the identity
 * row. onOpen turns on foreign key enforcement before handing the connection to the owning
 * database. onPreMigrate runs before migrations, and onValidateSchema afterwards compares each
 * live table against a hand-built expected description. The DDL in createAllTables and the
 * expectations in onValidateSchema describe the same schema, so editing one without the other
 * makes validation fail.
 */
package app.database.schema

import app.common.execSql
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegate.ValidationResult
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import app.tableinfo.ColumnInfo
import app.tableinfo.ForeignKey
import app.tableinfo.Index
import app.tableinfo.TableInfo
import com.lanvavia.notes.database.NoteDatabase_Impl

import java.util.LinkedHashMap
import java.util.LinkedHashSet

/**
 * Room receives the schema version 4 and two hashes here; the first hash is the same string that
 * createAllTables writes into room_master_table.
 */
internal class NoteDatabaseOpenDelegate(val database: NoteDatabase_Impl) : RoomOpenDelegate(4, "f18bbbfd7276cdf28c1872ff2f8d0256", "23d55ab7722547cfc58a38f6901b309b") {
    override fun createAllTables(connection: SQLiteConnection) {
        // reminder and htmlContent have no DEFAULT clause, while deletedAt declares DEFAULT null;
        // onValidateSchema expects exactly this difference.
        connection.execSql("CREATE TABLE IF NOT EXISTS `NoteEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `dateCreated` INTEGER NOT NULL, `dateModified` INTEGER NOT NULL, `noteType` TEXT NOT NULL, `category` TEXT NOT NULL, `isChecked` INTEGER NOT NULL, `isPinned` INTEGER NOT NULL, `isTrashed` INTEGER NOT NULL, `isArchived` INTEGER NOT NULL, `reminder` INTEGER, `isLocked` INTEGER NOT NULL, `htmlContent` TEXT, `deletedAt` INTEGER DEFAULT null)")
        connection.execSql("CREATE TABLE IF NOT EXISTS `TaskEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `noteId` INTEGER NOT NULL, `title` TEXT NOT NULL, `order` INTEGER NOT NULL, `isChecked` INTEGER NOT NULL, `deletedAt` INTEGER DEFAULT null, FOREIGN KEY(`noteId`) REFERENCES `NoteEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Indexing the foreign key column lets cascades and lookups by noteId avoid scanning the
        // whole TaskEntity table.
        connection.execSql("CREATE INDEX IF NOT EXISTS `index_TaskEntity_noteId` ON `TaskEntity` (`noteId`)")
        // MediaEntity is keyed by its path text, so inserting a second row with an existing path
        // violates the primary key.
        connection.execSql("CREATE TABLE IF NOT EXISTS `MediaEntity` (`path` TEXT NOT NULL, `noteId` INTEGER NOT NULL, `mimeType` TEXT NOT NULL, `mediaType` TEXT NOT NULL, `duration` INTEGER NOT NULL, `dateCreated` INTEGER NOT NULL, `cloudId` TEXT DEFAULT null, `deletedAt` INTEGER DEFAULT null, PRIMARY KEY(`path`), FOREIGN KEY(`noteId`) REFERENCES `NoteEntity`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSql("CREATE INDEX IF NOT EXISTS `index_MediaEntity_noteId` ON `MediaEntity` (`noteId`)")
        connection.execSql("CREATE TABLE IF NOT EXISTS `DeletedMediaEntity` (`cloudId` TEXT NOT NULL, PRIMARY KEY(`cloudId`))")
        connection.execSql("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row at the fixed id even when the row already exists,
        // overwriting its hash rather than failing.
        connection.execSql("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f18bbbfd7276cdf28c1872ff2f8d0256')")
    }

    /**
     * Only the four entity tables are dropped; room_master_table is left in place.
     */
    override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSql("DROP TABLE IF EXISTS `NoteEntity`")
        connection.execSql("DROP TABLE IF EXISTS `TaskEntity`")
        connection.execSql("DROP TABLE IF EXISTS `MediaEntity`")
        connection.execSql("DROP TABLE IF EXISTS `DeletedMediaEntity`")
    }

    override fun onCreate(connection: SQLiteConnection) {
    }

    override fun onOpen(connection: SQLiteConnection) {
        // SQLite starts each connection with foreign key enforcement off, so without this the
        // CASCADE rules on TaskEntity and MediaEntity would not fire. It runs before
        // onConnectionOpened, so that call already sees enforcement on.
        connection.execSql("PRAGMA foreign_keys = ON")
        database.onConnectionOpened(connection)
    }

    override fun onPostMigrate(connection: SQLiteConnection) {
    }

    override fun onPreMigrate(connection: SQLiteConnection) {
        // Room's helper removes FTS sync triggers before the migrations alter any tables.
        dropFtsSyncTriggers(connection)
    }

    /**
     * Checks the tables in the order NoteEntity, TaskEntity, MediaEntity, DeletedMediaEntity: it
     * builds the expected TableInfo, reads the live one with TableInfo.read and compares them with
     * equals. It returns on the first mismatch, so a database with two wrong tables reports only
     * the earlier one. For example, a NoteEntity table lacking deletedAt fails the first check,
     * and the message carries both the Expected and the Found description.
     */
    override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsNoteEntity: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        // The first argument is 1 only for the primary key column and 0 elsewhere. The boolean
        // mirrors NOT NULL in the DDL, and the fourth argument is the declared default, which is
        // null here because the DDL gives none.
        _columnsNoteEntity.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        _columnsNoteEntity.put("title", ColumnInfo(0, "title", "TEXT", null, true, 1))
        _columnsNoteEntity.put("content", ColumnInfo(0, "content", "TEXT", null, true, 1))
        _columnsNoteEntity.put("dateCreated", ColumnInfo(0, "dateCreated", "INTEGER", null, true, 1))
        _columnsNoteEntity.put("dateModified", ColumnInfo(0, "dateModified", "INTEGER", null, true, 1))
        _columnsNoteEntity.put("noteType", ColumnInfo(0, "noteType", "TEXT", null, true, 1))
        _columnsNoteEntity.put("category", ColumnInfo(0, "category", "TEXT", null, true, 1))
        _columnsNoteEntity.put("isChecked", ColumnInfo(0, "isChecked", "INTEGER", null, true, 1))
        _columnsNoteEntity.put("isPinned", ColumnInfo(0, "isPinned", "INTEGER", null, true, 1))
        _columnsNoteEntity.put("isTrashed", ColumnInfo(0, "isTrashed", "INTEGER", null, true, 1))
        _columnsNoteEntity.put("isArchived", ColumnInfo(0, "isArchived", "INTEGER", null, true, 1))
        // false matches the missing NOT NULL on reminder, and null matches its missing DEFAULT
        // clause.
        _columnsNoteEntity.put("reminder", ColumnInfo(0, "reminder", "INTEGER", null, false, 1))
        _columnsNoteEntity.put("isLocked", ColumnInfo(0, "isLocked", "INTEGER", null, true, 1))
        _columnsNoteEntity.put("htmlContent", ColumnInfo(0, "htmlContent", "TEXT", null, false, 1))
        // The default is the string "null" because the DDL says DEFAULT null; this differs from
        // the plain null used for columns with no default clause.
        _columnsNoteEntity.put("deletedAt", ColumnInfo(0, "deletedAt", "INTEGER", "null", false, 1))
        // NoteEntity declares no foreign keys or indices, so both expected sets stay empty.
        val _foreignKeysNoteEntity: MutableSet<ForeignKey> = LinkedHashSet<ForeignKey>()
        val _indicesNoteEntity: MutableSet<Index> = LinkedHashSet<Index>()
        val _infoNoteEntity: TableInfo = TableInfo("NoteEntity", _columnsNoteEntity, _foreignKeysNoteEntity, _indicesNoteEntity)
        val _existingNoteEntity: TableInfo = TableInfo.read(connection, "NoteEntity")
        if (!_infoNoteEntity.equals(_existingNoteEntity)) {
            return ValidationResult(false, "NoteEntity(com.lanvavia.notes.database.entity.NoteEntity).\n" + " Expected:\n" + _infoNoteEntity + "\n" + " Found:\n" + _existingNoteEntity)
        }
        val _columnsTaskEntity: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        _columnsTaskEntity.put("id", ColumnInfo(1, "id", "INTEGER", null, true, 1))
        _columnsTaskEntity.put("noteId", ColumnInfo(0, "noteId", "INTEGER", null, true, 1))
        _columnsTaskEntity.put("title", ColumnInfo(0, "title", "TEXT", null, true, 1))
        _columnsTaskEntity.put("order", ColumnInfo(0, "order", "INTEGER", null, true, 1))
        _columnsTaskEntity.put("isChecked", ColumnInfo(0, "isChecked", "INTEGER", null, true, 1))
        _columnsTaskEntity.put("deletedAt", ColumnInfo(0, "deletedAt", "INTEGER", "null", false, 1))
        val _foreignKeysTaskEntity: MutableSet<ForeignKey> = LinkedHashSet<ForeignKey>()
        // The argument order is parent table, delete action, update action, then child and parent
        // columns, matching ON DELETE CASCADE ON UPDATE NO ACTION in the DDL.
        _foreignKeysTaskEntity.add(ForeignKey("NoteEntity", "CASCADE", "NO ACTION", listOf("noteId"), listOf("id")))
        val _indicesTaskEntity: MutableSet<Index> = LinkedHashSet<Index>()
        // This is a non-unique ascending index on noteId, matching the CREATE INDEX in
        // createAllTables.
        _indicesTaskEntity.add(Index("index_TaskEntity_noteId", listOf("noteId"), listOf("ASC"), false))
        val _infoTaskEntity: TableInfo = TableInfo("TaskEntity", _columnsTaskEntity, _foreignKeysTaskEntity, _indicesTaskEntity)
        val _existingTaskEntity: TableInfo = TableInfo.read(connection, "TaskEntity")
        if (!_infoTaskEntity.equals(_existingTaskEntity)) {
            return ValidationResult(false, "TaskEntity(com.lanvavia.notes.database.entity.TaskEntity).\n" + " Expected:\n" + _infoTaskEntity + "\n" + " Found:\n" + _existingTaskEntity)
        }
        val _columnsMediaEntity: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        // path takes primary key position 1 because it is the only PRIMARY KEY column.
        _columnsMediaEntity.put("path", ColumnInfo(1, "path", "TEXT", null, true, 1))
        _columnsMediaEntity.put("noteId", ColumnInfo(0, "noteId", "INTEGER", null, true, 1))
        _columnsMediaEntity.put("mimeType", ColumnInfo(0, "mimeType", "TEXT", null, true, 1))
        _columnsMediaEntity.put("mediaType", ColumnInfo(0, "mediaType", "TEXT", null, true, 1))
        _columnsMediaEntity.put("duration", ColumnInfo(0, "duration", "INTEGER", null, true, 1))
        _columnsMediaEntity.put("dateCreated", ColumnInfo(0, "dateCreated", "INTEGER", null, true, 1))
        // Migrations added cloudId and deletedAt with DEFAULT null, so the expected default is the
        // string "null".
        _columnsMediaEntity.put("cloudId", ColumnInfo(0, "cloudId", "TEXT", "null", false, 1))
        _columnsMediaEntity.put("deletedAt", ColumnInfo(0, "deletedAt", "INTEGER", "null", false, 1))
        val _foreignKeysMediaEntity: MutableSet<ForeignKey> = LinkedHashSet<ForeignKey>()
        _foreignKeysMediaEntity.add(ForeignKey("NoteEntity", "CASCADE", "NO ACTION", listOf("noteId"), listOf("id")))
        val _indicesMediaEntity: MutableSet<Index> = LinkedHashSet<Index>()
        _indicesMediaEntity.add(Index("index_MediaEntity_noteId", listOf("noteId"), listOf("ASC"), false))
        val _infoMediaEntity: TableInfo = TableInfo("MediaEntity", _columnsMediaEntity, _foreignKeysMediaEntity, _indicesMediaEntity)
        val _existingMediaEntity: TableInfo = TableInfo.read(connection, "MediaEntity")
        if (!_infoMediaEntity.equals(_existingMediaEntity)) {
            return ValidationResult(false, "MediaEntity(com.lanvavia.notes.database.entity.MediaEntity).\n" + " Expected:\n" + _infoMediaEntity + "\n" + " Found:\n" + _existingMediaEntity)
        }
        val _columnsDeletedMediaEntity: MutableMap<String, ColumnInfo> = LinkedHashMap<String, ColumnInfo>()
        // The single column is both the primary key and NOT NULL.
        _columnsDeletedMediaEntity.put("cloudId", ColumnInfo(1, "cloudId", "TEXT", null, true, 1))
        val _foreignKeysDeletedMediaEntity: MutableSet<ForeignKey> = LinkedHashSet<ForeignKey>()
        val _indicesDeletedMediaEntity: MutableSet<Index> = LinkedHashSet<Index>()
        val _infoDeletedMediaEntity: TableInfo = TableInfo("DeletedMediaEntity", _columnsDeletedMediaEntity, _foreignKeysDeletedMediaEntity, _indicesDeletedMediaEntity)
        val _existingDeletedMediaEntity: TableInfo = TableInfo.read(connection, "DeletedMediaEntity")
        if (!_infoDeletedMediaEntity.equals(_existingDeletedMediaEntity)) {
            return ValidationResult(false, "DeletedMediaEntity(com.lanvavia.notes.database.entity.DeletedMediaEntity).\n" + " Expected:\n" + _infoDeletedMediaEntity + "\n" + " Found:\n" + _existingDeletedMediaEntity)
        }
        // Reached only when all four tables matched.
        return ValidationResult(true, null)
    }
}
