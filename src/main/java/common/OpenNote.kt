/*
 * One top-level function that relaunches MainActivity from any Context.
 */
package common

import android.content.Context
import android.content.Intent
import com.lanvavia.notes.ui.MainActivity

/**
 * Starts MainActivity anew on the note's screen, in place of the running one.
 */
fun openNote(context: Context, noteId: Long) {
    // The id travels as a String. NEW_TASK lets a non-activity context start it, and CLEAR_TASK
    // clears the task's existing activities first.
    context.startActivity(
        Intent(context, MainActivity::class.java)
            .putExtra("_extra_note_id_new_", noteId.toString())
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    )
}
