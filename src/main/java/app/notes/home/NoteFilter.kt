/*
 * SelectionActions compares against ARCHIVE to pick its archive button's label.
 */
package app.notes.home

/** Which notes a notes list shows: the active feed or the archive. */
enum class NoteFilter {
    ACTIVE,
    ARCHIVE
}
