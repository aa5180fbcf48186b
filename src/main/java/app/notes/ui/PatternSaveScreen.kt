/*
 * Keeps the drawings in a state list next to a mismatch flag. A derived confirming value decides
 * whether the next drawing is stored or checked, and the prompt text and its error colour both
 * follow from these three values.
 */
package app.notes.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.drawing.PatternInput
import app.patterns.PatternEntry
import app.setpassword.NoteBasicButtonContent
import app.theme.LocalAppColors
import com.lanvavia.notes.R
import elements.TopBar

/**
 * Sets a pattern: a first drawing of four dots or more, then the same drawing again, which goes to
 * content. A shorter first drawing is refused; a second drawing that differs starts over. With
 * showWarning (a pattern is stored) the new one is said to replace it. onContinue leaves without
 * setting one.
 */
@Composable
fun PatternSaveScreen(showWarning: Boolean, content: (String) -> Unit, onContinue: () -> Unit, modifier: Modifier?) {
    val entries = remember { mutableStateListOf<PatternEntry>() }
    // The last drawing is the one to repeat once it has four dots or more.
    val confirming = remember { derivedStateOf { (entries.lastOrNull()?.code?.length ?: 0) >= 4 } }
    // Set after a failed repeat and never cleared here; the prompt order below lets it show only
    // while entries is empty.
    val mismatch = remember { mutableStateOf(false) }
    val onPattern: (String) -> Unit = { js ->
        // When confirming, the string goes to the check; otherwise it is kept as a new entry.
        if (confirming.value) {
            // Only the last entry counts. Drawing 12, then 12345, then 12345 again sends 12345 to
            // content, and the short first drawing stays in the list unused.
            if (js == entries.last().code) {
                content(js)
            } else {
                // Clearing entries turns confirming false, so the next drawing starts a new first
                // one.
                entries.clear()
                mismatch.value = true
            }
        } else {
            // Short drawings are kept too, but only a drawing of four dots or more switches to
            // confirming.
            val entry = PatternEntry(js)
            entries.add(entry)
        }
    }
    // The branches are checked in order: confirming wins over a kept short drawing, and that wins
    // over an earlier mismatch.
    val prompt = when {
        confirming.value -> R.string.pattern_confirm
        entries.isNotEmpty() -> R.string.pattern_too_short
        mismatch.value -> R.string.pattern_mismatch
        else -> R.string.pattern_draw_new
    }
    // The message turns red after a short drawing or a mismatch, and never while confirming.
    val error = !confirming.value && (entries.isNotEmpty() || mismatch.value)
    Scaffold(
        modifier = (modifier ?: Modifier).fillMaxSize(),
        topBar = { TopBar(stringResource(R.string.pattern_set_title), onContinue) },
        containerColor = LocalAppColors.current.background,
        contentColor = LocalAppColors.current.onBackground,
    ) { innerPadding ->
        Column(
            Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(prompt),
                modifier = Modifier.padding(top = 24.dp),
                color = if (error) MaterialTheme.colorScheme.error else LocalAppColors.current.textSecondary,
                textAlign = TextAlign.Center,
            )
            if (showWarning) {
                Text(
                    text = stringResource(R.string.pattern_replace_warning),
                    modifier = Modifier.padding(top = 8.dp),
                    color = LocalAppColors.current.textSecondary,
                    textAlign = TextAlign.Center,
                )
            }
            PatternInput(onStart = {}, onPattern = onPattern, modifier = Modifier.weight(1f).fillMaxWidth())
            // The bottom button runs onContinue too, the same as the top bar.
            TextButton(onClick = onContinue, modifier = Modifier.padding(bottom = 16.dp), content = NoteBasicButtonContent)
        }
    }
}
