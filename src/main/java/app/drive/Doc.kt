package app.drive

/** A note of the backup JSON: the note row with its tasks and media. */
typealias Doc = com.lanvavia.notes.database.entity.PopulatedNoteEntity
