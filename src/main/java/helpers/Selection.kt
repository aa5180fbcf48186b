/*
 * Reads a notes list's state. Any state other than Success counts as not selecting and yields
 * empty note and selection lists.
 */
package helpers

import notes.state.FilterState
import notes.state.Success

/** True while the loaded list is in selection mode. */
fun isSelectionMode(state: FilterState): Boolean = state is Success && state.isInSelectedMode

// AppHelpers2.getPrimaryItems and getSecondaryItems, for the notes lists (AppHelpers2.kt stays
// out of the build).
fun getPrimaryItems(state: FilterState): List<notes.state.NoteRecord> {

    // While loading, this returns an empty list, never null.
    return (state as? Success)?.notes ?: emptyList()
}

fun getSecondaryItems(state: FilterState): List<notes.state.NoteRecord> {

    return (state as? Success)?.selectedNotes ?: emptyList()
}
