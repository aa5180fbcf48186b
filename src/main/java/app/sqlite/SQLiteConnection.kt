package app.sqlite

typealias SQLiteConnection = androidx.sqlite.SQLiteConnection
