/*
 * Shows the note picker that the note widget opens. It lists every given note, one row each,
 * labelled by its title or, if the title is empty, by masked or plain content through previewText.
 * Picking, the system back gesture and the top bar's back arrow go to three separate callbacks.
 */
package app.ui4

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.model.Note
import app.theme.LocalAppColors
import com.lanvavia.notes.R
import elements.TopBar

/**
 * The widget's note picker: the notes, one a row (a locked note by its title only); a tap on one
 * is [onPick]; back is [onBack] and the top bar's arrow [onClose].
 */
@Composable
fun NotesList(notes: List<Note>, onPick: (Note) -> Unit, onBack: () -> Unit, onClose: () -> Unit) {
    // System back goes to onBack, while the top bar's arrow calls onClose; the two can differ.
    BackHandler(onBack = onBack)
    Scaffold(
        topBar = { TopBar(title = stringResource(R.string.widget_pick_note), onBack = onClose) },
        containerColor = LocalAppColors.current.background,
        contentColor = LocalAppColors.current.onBackground
    ) { padding ->
        LazyColumn(contentPadding = padding) {
            // Keying by id keeps rows stable when the list changes.
            items(notes, key = { it.id }) { note ->
                val text = note.title.ifEmpty {
                    // An untitled note falls back to its content, and when that is blank, to its
                    // task titles joined by commas: tasks "Milk" and "Eggs" give "Milk, Eggs". A
                    // locked untitled note shows dots, while a title is always shown as is.
                    previewText(1, note.content.ifBlank { note.taskList.joinToString(", ") { it.title } }, note.isLocked)
                }
                // Long labels end in an ellipsis after two lines.
                Text(
                    text,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.fillMaxWidth().clickable { onPick(note) }.padding(16.dp)
                )
                // A divider follows every row, including the last.
                HorizontalDivider()
            }
        }
    }
}
