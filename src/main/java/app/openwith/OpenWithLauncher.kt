/*
 * Builds a note from the shared title, text and URIs on the IO dispatcher and opens it in a fresh
 * task, or shows a toast when nothing was saved and the intent had an action, then finishes.
 */
package app.openwith

import android.content.Intent
import app.compose.ComposeUtils
import app.model.Note
import app.notes.util.NoteUtils
import com.lanvavia.notes.R
import com.lanvavia.notes.ui.openwith.OpenWithActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import timber.log.Timber

suspend fun OpenWithActivity.openWithLauncher() {
    val noteId = withContext(Dispatchers.IO) {
        try {
            val title = intent.getStringExtra(Intent.EXTRA_TITLE) ?: ""
            val text = intent.getStringExtra(Intent.EXTRA_TEXT) ?: ""

            val uriList = collectSharedUris()

            val note = Note(
                id = System.nanoTime(),
                title = title,
                content = text,
                dateCreated = Clock.System.now(),
                mediaList = uriList
            )

            // A share with no title, text or URIs saves nothing, and the null result leads to the
            // toast branch.
            if (title.isEmpty() && text.isEmpty() && uriList.isEmpty()) {
                return@withContext null
            }

            noteRepository.saveNote(null, note)
        } catch (e: Exception) {
            Timber.tag("OpenWith")
            Timber.e(e)

            null
        }
    }

    if (noteId != null) {
        // CLEAR_TASK together with NEW_TASK replaces the existing task, so the note opens on a
        // fresh back stack.
        val restartIntent = NoteUtils.createRestartIntent(this, noteId, false).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        startActivity(restartIntent)
    } else {
        val hadIntent = intent.action != null

        if (hadIntent) {
            ComposeUtils.showToastRes(
                this@openWithLauncher,
                R.string.you_need_unlock_password_to_open_note
            )
        }
    }

    finish()
}
