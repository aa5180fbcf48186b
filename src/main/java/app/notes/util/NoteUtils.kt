/*
 * Static helpers, callable from Java through @JvmStatic. One builds the intent that reopens
 * MainActivity on a note, with the id sent as a decimal string rather than a Long. The other picks
 * a note's card text through previewText.
 */
package app.notes.util

import android.content.Context
import android.content.Intent
import app.ui4.previewText
import com.lanvavia.notes.ui.MainActivity

object NoteUtils {

    /** MainActivity started on the note [noteId] (MainActivity reads the id and the pinned flag). */
    @JvmStatic
    fun createRestartIntent(context: Context, noteId: Long, pinned: Boolean): Intent =
        Intent(context, MainActivity::class.java)
            .putExtra("_extra_note_id_new_", noteId.toString())
            .putExtra("_extra_pinned_", pinned)

    /**
     * A note's line as its card shows it ([previewText]): kind 1 a task's title, hidden when the
     * note is [locked]; kind 3 a locked note's text, always hidden.
     */
    @JvmStatic
    fun formatTitle(kind: Int, text: String, locked: Boolean): String = previewText(kind, text, locked || kind == 3)
}
