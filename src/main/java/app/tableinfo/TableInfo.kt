/*
 * Adapts Room's schema classes to another argument order, using type aliases plus factory
 * functions that reorder the parameters.
 */
package app.tableinfo

import androidx.room.util.TableInfo as RoomTableInfo

// Room's TableInfo, with the argument order that the open delegate's schema check uses.
typealias TableInfo = RoomTableInfo

typealias ColumnInfo = RoomTableInfo.Column

typealias ForeignKey = RoomTableInfo.ForeignKey

typealias Index = RoomTableInfo.Index

/**
 * Moves the primary key position to the front: ColumnInfo(1, "id", "INTEGER", null, true, c)
 * builds Room's Column("id", "INTEGER", true, 1, null, c).
 */
fun ColumnInfo(primaryKeyPosition: Int, name: String, type: String, defaultValue: String?, notNull: Boolean, createdFrom: Int) =
    RoomTableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom)

/**
 * Moves unique from last place to second: Index("i", cols, orders, true) builds Room's Index("i",
 * true, cols, orders).
 */
fun Index(name: String, columns: List<String>, orders: List<String>, unique: Boolean) =
    RoomTableInfo.Index(name, unique, columns, orders)
