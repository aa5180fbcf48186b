package app.model

/**
 * Order of the notes feed. The sort sheet labels the constants by ordinal (0 modified, 1 created,
 * 2 reminder, 3 colour), so the order here matters.
 */
enum class SortOrder { MODIFIED_TIME, CREATED_TIME, REMINDER_TIME, COLOR }
