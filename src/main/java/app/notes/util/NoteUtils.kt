package app.notes.util

import android.content.Context
import android.content.Intent
import com.lanvavia.notes.ui.MainActivity

object NoteUtils {

    /** MainActivity started on the note [noteId] (MainActivity reads the id and the pinned flag). */
    @JvmStatic
    fun createRestartIntent(context: Context, noteId: Long, pinned: Boolean): Intent =
        Intent(context, MainActivity::class.java)
            .putExtra("_extra_note_id_new_", noteId.toString())
            .putExtra("_extra_pinned_", pinned)
}
