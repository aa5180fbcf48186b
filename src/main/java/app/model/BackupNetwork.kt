package app.model

/**
 * Network a Drive backup may run over; kept in SharedPreferences by constant name and labelled
 * by ordinal in the backup settings dialog.
 */
enum class BackupNetwork { WIFI, CELLULAR }
