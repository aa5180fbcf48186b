/*
 * Filters notes with a case-insensitive substring query plus an optional colour category or kind;
 * when a category is set, the kind is ignored. With a filter, an empty query keeps every note that
 * passes the filter. With no filter, an empty query returns nothing.
 */
package actions

import java.util.Locale
import app.model.Note
import app.model.MediaType
import app.model.NoteType
import app.model.ColorCategory

internal object SearchResultFilter {

    fun filter(notes: List<Note>, query: String, category: ColorCategory?, kind: Kind?): List<Note> {
        // Using the root locale makes lowercasing the same on every device. Trimming makes a query
        // of only spaces count as empty.
        val normalizedQuery = query.lowercase(Locale.ROOT).trim()
        return notes.filter { note ->
            val titleMatches = note.title.lowercase(Locale.ROOT).contains(normalizedQuery)
            // Locked notes are matched by their title only.
            val bodyMatches = !note.isLocked && (
                note.content.lowercase(Locale.ROOT).contains(normalizedQuery) ||
                    note.taskList.any { it.title.lowercase(Locale.ROOT).contains(normalizedQuery) }
                )
            val matches = titleMatches || bodyMatches
            if (category != null) {
                note.category == category && (normalizedQuery.isEmpty() || matches)
            } else if (kind != null) {
                val kindMatches = when (kind) {
                    // Drawings are found by a case-sensitive "Drawing" in a media path, not by
                    // media type.
                    Kind.DRAWING -> note.mediaList.any { it.path.contains("Drawing") }
                    Kind.AUDIO -> note.mediaList.any { it.type == MediaType.AUDIO }
                    Kind.IMAGE -> note.mediaList.any { it.type == MediaType.IMAGE }
                    Kind.TASK -> note.type == NoteType.TASK
                    else -> false
                }
                kindMatches && (normalizedQuery.isEmpty() || matches)
            } else {
                // For example, with no filter, the query "  " trims to empty and yields an empty
                // list, even though "" is contained in every title.
                normalizedQuery.isNotEmpty() && matches
            }
        }
    }
}
