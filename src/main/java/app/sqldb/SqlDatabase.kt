package app.sqldb

typealias SqlDatabase = androidx.sqlite.db.SupportSQLiteDatabase
