/*
 * Supplies the label for the account-picker text button in EmailContent: one centered, underlined
 * string in the theme's accent color with label typography.
 */
package app.email

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import app.theme.LocalAppColors as PrimaryTint

internal val NoteBasicButtonContent: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(2131820786),
        style = MaterialTheme.typography.labelLarge,
        color = PrimaryTint.current.accent,
        textDecoration = TextDecoration.Underline,
        textAlign = TextAlign.Center,
    )
}
