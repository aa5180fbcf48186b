package app.setpassword

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

/** Label of the set-password screen's button, medium weight in the labelLarge style. */
internal val NoteBasicButtonContent: @Composable RowScope.() -> Unit = {
    val text = stringResource(2131821080)
    Text(text, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.labelLarge)
}
