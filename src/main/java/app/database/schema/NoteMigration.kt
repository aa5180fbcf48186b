/*
 * Applies one numbered schema change per instance, selected by migrationId. Ids 0 to 2 run through
 * the SQLiteConnection overload and change the note tables. Ids 3 to 9 run through the
 * SupportSQLiteDatabase overload and change workspec and related tables. Any id that an overload
 * does not handle goes to the base Migration method.
 */
package app.database.schema

import app.common.execSql
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.SQLiteConnection

// migrationId selects which schema step this instance applies
class NoteMigration(startVersion: Int, endVersion: Int, private val migrationId: Int) :
        Migration(startVersion, endVersion) {
        override fun migrate(connection: SQLiteConnection) {
                when (migrationId) {
                        0 -> {
                                // cloudId is added with DEFAULT null, which is the default
                                // onValidateSchema expects for MediaEntity.
                                connection.execSql("ALTER TABLE `MediaEntity` ADD COLUMN `cloudId` TEXT DEFAULT null")
                                connection.execSql("CREATE TABLE IF NOT EXISTS `DeletedMediaEntity` (`cloudId` TEXT NOT NULL, PRIMARY KEY(`cloudId`))")
                        }

                        1 -> {
                                connection.execSql("ALTER TABLE `NoteEntity` ADD COLUMN `htmlContent` TEXT DEFAULT NULL")
                        }

                        2 -> {
                                // One step adds the same nullable deletedAt column to all three
                                // note tables; existing rows read null.
                                connection.execSql("ALTER TABLE `NoteEntity` ADD COLUMN `deletedAt` INTEGER DEFAULT null")
                                connection.execSql("ALTER TABLE `TaskEntity` ADD COLUMN `deletedAt` INTEGER DEFAULT null")
                                connection.execSql("ALTER TABLE `MediaEntity` ADD COLUMN `deletedAt` INTEGER DEFAULT null")
                        }

                        else -> super.migrate(connection)
                }
        }

        override fun migrate(db: SupportSQLiteDatabase) {
                when (migrationId) {
                        3 -> {
                                db.execSql("CREATE TABLE IF NOT EXISTS `SystemIdInfo` (`work_spec_id` TEXT NOT NULL, `system_id` INTEGER NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                                // This copies the alarmInfo rows, renaming alarm_id to system_id;
                                // it must run before the DROP below, or the rows are lost.
                                db.execSql("INSERT INTO SystemIdInfo(work_spec_id, system_id) SELECT work_spec_id, alarm_id AS system_id FROM alarmInfo")
                                db.execSql("DROP TABLE IF EXISTS alarmInfo")
                                // OR IGNORE skips rows that would break a uniqueness constraint in
                                // worktag instead of aborting the statement.
                                db.execSql("INSERT OR IGNORE INTO worktag(tag, work_spec_id) SELECT worker_class_name AS tag, id AS work_spec_id FROM workspec")
                        }

                        4 -> {
                                // Only rows whose schedule_requested_at is -1, whose state is not
                                // 2, 3 or 5, and whose interval_duration is nonzero get 0.
                                db.execSql("UPDATE workspec SET schedule_requested_at=0 WHERE state NOT IN (2, 3, 5) AND schedule_requested_at=-1 AND interval_duration<>0")
                        }

                        5 -> {
                                // SQLite allows ADD COLUMN with NOT NULL only when a non-null
                                // default is given, so existing rows receive -1.
                                db.execSql("ALTER TABLE workspec ADD COLUMN `trigger_content_update_delay` INTEGER NOT NULL DEFAULT -1")
                                db.execSql("ALTER TABLE workspec ADD COLUMN `trigger_max_content_delay` INTEGER NOT NULL DEFAULT -1")
                        }

                        6 -> {
                                db.execSql("CREATE TABLE IF NOT EXISTS `WorkProgress` (`work_spec_id` TEXT NOT NULL, `progress` BLOB NOT NULL, PRIMARY KEY(`work_spec_id`), FOREIGN KEY(`work_spec_id`) REFERENCES `WorkSpec`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
                        }

                        7 -> {
                                db.execSql("CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec` (`period_start_time`)")
                        }

                        8 -> {
                                // The NOT NULL default gives every existing row 0.
                                db.execSql("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
                        }

                        9 -> {
                                db.execSql("ALTER TABLE workspec ADD COLUMN `out_of_quota_policy` INTEGER NOT NULL DEFAULT 0")
                        }

                        else -> super.migrate(db)
                }
        }
}
