package app.email

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldLineLimits
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.fragment.app.U_2
import app.functions.DispatchingFunction
import app.ui3.ScreenLambda
import app.ink.toolbar.InkToolbarContent
import app.theme.PrimaryTint
import app.ui3.UiLambda
import app.textfield.EmailFieldDecorator

/**
 * Screen body: onBack goes to the top bar, and onSave goes to the bottom bar together with the
 * field state.
 */
@Composable
fun EmailContent(
    emailState: TextFieldState,
    onSave: (String) -> Unit,
    onBack: () -> Unit
) {
    val context = LocalContext.current
    // Remembered so the same requester survives recomposition and the effect below focuses the
    // field it is attached to.
    val focusRequester = remember { FocusRequester() }
    val activityLauncher = rememberActivityLauncher(
        U_2(5),
        remember(emailState) { DispatchingFunction(emailState, 27) }
    )
    // Keyed on Unit, so focus is requested once when this enters composition, not on each
    // recomposition.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    Scaffold(
        topBar = ScreenLambda(1, onBack),
        bottomBar = InkToolbarContent(emailState, onSave, context, 1),
        containerColor = PrimaryTint.current.background,
        contentColor = PrimaryTint.current.onBackground,
        content = UiLambda(emailState, focusRequester, activityLauncher, 4)
    )
}

@Composable
internal fun EmailTextField(emailState: TextFieldState, modifier: Modifier) {
    // Single-line input with an email keyboard layout and a Done action; it fills the width and is
    // at least 46dp tall.
    BasicTextField(
        state = emailState,
        modifier = modifier.heightIn(min = 46.dp).fillMaxWidth(),
        textStyle = MaterialTheme.typography.bodyLarge.copy(
            color = PrimaryTint.current.onBackground
        ),
        keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done
        ),
        cursorBrush = SolidColor(
            PrimaryTint.current.accent
        ),
        lineLimits = TextFieldLineLimits.SingleLine,
        decorator = EmailFieldDecorator(emailState)
    )
}
