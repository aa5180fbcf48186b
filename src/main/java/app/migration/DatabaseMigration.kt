package app.migration

typealias DatabaseMigration = androidx.room.migration.Migration
