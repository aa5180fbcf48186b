package app.notes.query

import app.notes.loadNotesWithDetails

/** Runs [loadNotesWithDetails] with the given DAO, flag and list. */
internal suspend fun writeNoteContinuation(
    dao: NoteRelationDao,
    includeTrashed: Boolean,
    out: ArrayList<NoteWithDetails>,
) {
    // The arguments are passed through unchanged, and this suspends for as long as the callee
    // does.
    loadNotesWithDetails(dao, includeTrashed, out)
}
