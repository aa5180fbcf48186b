/*
 * Draws the email field's frame around the text the field supplies: a padded text area above a
 * divider. The divider colour is read from the given TextFieldState on each recomposition, so it
 * switches as soon as the field goes from empty to filled or back. The state passed in must be the
 * one the field edits, or the underline follows a different text.
 */
package app.textfield

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors

/** The email field's frame: the text over an underline in the theme colour, brighter once filled. */
class EmailFieldDecorator(private val state: TextFieldState) : TextFieldDecorator {
    @Composable
    override fun Decoration(innerTextField: @Composable () -> Unit) {
        val colors = LocalAppColors.current
        Column {
            Box(Modifier.padding(horizontal = 12.dp, vertical = 10.dp)) { innerTextField() }
            HorizontalDivider(color = if (state.text.isEmpty()) colors.inactive else colors.primary)
        }
    }
}
