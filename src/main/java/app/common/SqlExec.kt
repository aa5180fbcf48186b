/*
 * Gives SQLiteConnection and SupportSQLiteDatabase one shared execSql name, and each forwards to
 * its own execSQL.
 */
package app.common

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.execSQL

fun SQLiteConnection.execSql(sql: String) = execSQL(sql)

fun SupportSQLiteDatabase.execSql(sql: String) = execSQL(sql)
