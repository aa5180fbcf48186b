/*
 * Builds, during composition, a callback that shares the note as plain text through the system
 * chooser. The callback reads the view model only when it runs, so the latest edits go out.
 */
package app.notes.ui2

import analytics.Analytics
import analytics.AnalyticsHolder
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.common.AppOpenFlags
import app.model.NoteType
import app.ui.compose4.trackEvent

/**
 * The menu's share item (DeferredAction kind 10's lines; the menu closes itself): the
 * note goes out as text (ACTION_SEND: its title, and its text or its checklist's items), and
 * note_shared is logged.
 */
@Composable
fun rememberShareAction(viewModel: NoteViewModel): () -> Unit {
    val context = LocalContext.current
    val navigationHandler = AnalyticsHolder.logger.current as Analytics
    return {
        // A TASK note sends only its items' titles, one per line, without their checked state. Any
        // other type sends the rich text's plain characters with the formatting dropped.
        val text = if (viewModel.contentTypeState.value == NoteType.TASK) viewModel.items.joinToString("\n") { it.title }
            else viewModel.textState.annotatedString.text
        val title = viewModel.titleState.text.toString()
        val intent = Intent(Intent.ACTION_SEND).setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title).putExtra(Intent.EXTRA_TITLE, title).putExtra(Intent.EXTRA_TEXT, text)
        // skipNext is raised before startActivity, so it is already set by the time the chooser
        // opens.
        AppOpenFlags.skipNext = true
        context.startActivity(Intent.createChooser(intent, null))

        // Logged right after the chooser starts, whether or not a share target is then picked.
        navigationHandler.trackEvent("note_shared")
    }
}
