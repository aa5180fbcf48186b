/*
 * Holds the pattern lock screen's state helpers and its header. loadPasswordState feeds two states
 * from the preferences flow, and PasswordContent reads them to check a drawn pattern and to offer
 * a reset. updateKeyboardState sets the short-window flag from layout. PasswordTopBar and
 * PatternPrompt choose their text from that flag and the error flag, so the prompt appears in the
 * top bar only on a short window.
 */
package app.password

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import app.prefs.PasswordPrefState
import app.sheet.SheetController
import app.theme.LocalAppColors
import com.lanvavia.notes.R
import elements.TopBar

/**
 * Follows the stored preferences (a pattern set anew is written while this screen comes back): the
 * pattern code into passwordState and the email a reset goes through into resetMessageState. With
 * no pattern stored there is nothing to verify, and onVerified runs.
 */
suspend fun loadPasswordState(
    prefState: PasswordPrefState,
    onVerified: () -> Unit,
    passwordState: MutableState<Any?>,
    resetMessageState: MutableState<String?>,
) {
    // collect does not return while the flow keeps emitting, so this suspends for as long as its
    // coroutine lives. onVerified runs again on every emission that has no pattern.
    prefState.collect { preference ->
        passwordState.value = preference.patternCode
        resetMessageState.value = preference.userEmail
        if (!preference.hasPatternCode()) {
            onVerified()
        }
    }
}

/**
 * Marks the window short (under 400 dp high, as with the soft keyboard up or a phone on its side)
 * from the laid-out height of the screen.
 */
fun updateKeyboardState(density: Density, coordinates: LayoutCoordinates, keyboardVisible: MutableState<Boolean>) {
    // A layout 720 pixels tall is 360 dp at density 2.0, so the flag becomes true; at density 1.5
    // it is 480 dp, so the flag is false.
    keyboardVisible.value = with(density) { coordinates.size.height.toDp() } < 400.dp
}

/**
 * The screen's title, or on a short window the prompt, which the content then leaves out; a back
 * arrow when showBack is set. The reset is offered by the content, so resetSheet is not read here.
 */
@Composable
fun PasswordTopBar(
    showBack: Boolean,
    onBack: () -> Unit,
    resetSheet: SheetController,
    keyboardVisible: State<Boolean>,
    inputError: State<Boolean>,
) {
    val title = if (!keyboardVisible.value) {
        stringResource(R.string.pattern_title)
    } else if (inputError.value) {
        stringResource(R.string.pattern_wrong)
    } else {
        stringResource(R.string.pattern_instruction)
    }
    TopBar(title, if (showBack) onBack else null)
}

/** What to draw, or after a wrong pattern that it was wrong, in the error colour. */
@Composable
fun PatternPrompt(inputError: Boolean, modifier: Modifier = Modifier) {
    // Uses the same text choice as the top bar's short-window branch, so the prompt reads the same
    // wherever it appears.
    Text(
        text = stringResource(if (inputError) R.string.pattern_wrong else R.string.pattern_instruction),
        modifier = modifier,
        color = if (inputError) MaterialTheme.colorScheme.error else LocalAppColors.current.textSecondary,
        textAlign = TextAlign.Center,
    )
}
