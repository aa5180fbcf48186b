/*
 * Draws one row of the language list and the check button that saves a choice. The row only
 * displays the selection and has no click handler, so making it tappable is left to the caller.
 */
package app.ui4

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.model.Language

/** A language's name, with a check mark when it is the selected one. */
@Composable
fun LanguageRow(language: Language, selected: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight gives the name all the remaining width, which pushes the check mark to the
        // row's end.
        Text(
            text = language.name,
            modifier = Modifier.weight(1f),
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
        )
        // An unselected row draws no icon, so its text uses the full width.
        if (selected) {
            Icon(imageVector = Icons.Filled.Check, contentDescription = null)
        }
    }
}

/** The check button that saves the chosen language. */
@Composable
fun SaveAction(onSave: () -> Unit) {
    IconButton(onClick = onSave) {
        // This is the same check icon the selected row shows.
        Icon(imageVector = Icons.Filled.Check, contentDescription = null)
    }
}
