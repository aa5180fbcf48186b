/*
 * Supplies the concrete database: one lazily built DAO per table kind, the schema migrations, and
 * the four table names used both for change tracking and for clearing. onConnectionOpened passes a
 * new connection to the tracker's setup.
 */
package com.lanvavia.notes.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.sqlite.SQLiteConnection
import dao.DeletedMediaDao
import app.notes.query.NoteRelationDao
import app.notes.query.SyncController
import app.notes.query.TagSyncController
import app.database.schema.NoteDatabaseOpenDelegate
import app.database.schema.NoteMigration
import kotlin.reflect.KClass

internal class NoteDatabase_Impl: NoteDatabase() {
    /**
     * Built on first use and then reused, so each getter below always returns the same instance
     * bound to this database.
     */
    private val noteDao by lazy {
        NoteRelationDao(this as NoteDatabase_Impl)
    }
    private val taskDao by lazy {
        TagSyncController(this as NoteDatabase_Impl)
    }
    private val mediaDao by lazy {
        SyncController(this as NoteDatabase_Impl)
    }
    private val deletedMediaDao by lazy {
        DeletedMediaDao(this)
    }

    /**
     * Migrations chain versions one to four, each starting where the last one ends; a new version
     * needs an entry that continues the chain.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
			AutoMigrationSpec>): List<NoteMigration> = mutableListOf(
        NoteMigration(1, 2, 0),
        NoteMigration(2, 3, 1),
        NoteMigration(3, 4, 2)
    )

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // The tracker watches four tables and has no shadow tables or views; clearAllTables
        // repeats these names, so a new table must be added in both places.
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "NoteEntity",
            "TaskEntity",
            "MediaEntity",
            "DeletedMediaEntity"
        )
    }

    override fun clearAllTables() {
        super.performClear(true, "NoteEntity", "TaskEntity", "MediaEntity", "DeletedMediaEntity")
    }

    override fun createOpenDelegate(): RoomOpenDelegate = NoteDatabaseOpenDelegate(this)

    internal fun onConnectionOpened(connection: SQLiteConnection) = internalInitInvalidationTracker(connection)

    /**
     * No auto-migration spec classes are required, which matches createAutoMigrations never
     * reading its spec map.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    /**
     * Every DAO maps to the same empty list, so none of them needs a type converter.
     */
    override fun getRequiredTypeConverterClasses(): MutableMap<KClass<*>, List<KClass<*>>> {
        val classMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        val converter = listOf<KClass<*>>()
        classMap[NoteRelationDao::class] = converter
        classMap[TagSyncController::class] = converter
        classMap[SyncController::class] = converter
        classMap[DeletedMediaDao::class] = converter
        return classMap
    }

    override fun noteDao(): NoteRelationDao = noteDao

    override fun taskDao(): TagSyncController = taskDao

    override fun mediaDao(): SyncController = mediaDao

    override fun deletedMediaDao(): DeletedMediaDao = deletedMediaDao
}
