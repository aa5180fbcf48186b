package app.notes.ui2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.model.NoteType
import app.model.Task2
import com.mohamedrejeb.richeditor.model.RichTextState
import com.mohamedrejeb.richeditor.ui.material3.RichTextEditor

/**
 * The note editor: back, the title, then the rich text of a text note or the items of a checklist.
 * Back saves the note and leaves (onBack).
 */
@Composable
fun NoteScreen(
    titleState: TextFieldState,
    richTextState: RichTextState,
    items: MutableList<Task2>,
    noteType: NoteType,
    readOnly: Boolean,
    editor: NoteEditorMarker,
    onBack: () -> Unit,
) {
    BackHandler(onBack = onBack)
    val textStyle = MaterialTheme.typography.bodyLarge.copy(color = LocalContentColor.current)
    Column(Modifier.fillMaxSize().statusBarsPadding().imePadding()) {
        IconButton(onClick = onBack) {
            Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
        }
        BasicTextField(
            state = titleState,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            readOnly = readOnly,
            textStyle = MaterialTheme.typography.titleLarge.copy(color = LocalContentColor.current),
            lineLimits = TextFieldLineLimits.SingleLine,
        )
        if (noteType == NoteType.TASK) {
            Column(Modifier.fillMaxWidth().weight(1f).verticalScroll(rememberScrollState())) {
                items.forEachIndexed { index, task ->
                    key(task.id) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Checkbox(
                                checked = task.isChecked,
                                onCheckedChange = { items[index] = task.copy(isChecked = it) },
                                enabled = !readOnly,
                            )
                            BasicTextField(
                                value = task.title,
                                onValueChange = { items[index] = task.copy(title = it) },
                                modifier = Modifier.weight(1f),
                                readOnly = readOnly,
                                textStyle = textStyle.copy(
                                    textDecoration = if (task.isChecked) TextDecoration.LineThrough else null
                                ),
                            )
                            if (!readOnly) {
                                IconButton(onClick = { items.removeAt(index) }) {
                                    Icon(Icons.Filled.Close, contentDescription = null)
                                }
                            }
                        }
                    }
                }
                if (!readOnly) {
                    IconButton(onClick = { (editor as NoteViewModel).addTextItem("") }) {
                        Icon(Icons.Filled.Add, contentDescription = null)
                    }
                }
            }
        } else {
            RichTextEditor(
                state = richTextState,
                modifier = Modifier.fillMaxWidth().weight(1f),
                readOnly = readOnly,
                textStyle = textStyle,
            )
        }
    }
}
