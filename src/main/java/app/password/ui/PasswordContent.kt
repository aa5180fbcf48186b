/*
 * Lays out the pattern lock screen's body in one column and checks each drawn pattern against the
 * stored code held in passwordState. The error flag is shared: this content sets and clears it,
 * while the prompt here and the top bar read it to choose their wording and colour.
 */
package app.password.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.drawing.PatternInput
import app.password.PatternPrompt
import app.sheet.SheetController
import com.lanvavia.notes.R

/**
 * The prompt (left to the top bar on a short window), the pattern grid and, when a reset can go
 * through an email, the button that opens the reset dialog. A drawn pattern equal to the stored
 * one runs onVerified; any other shows the error until the next pattern is started.
 */
@Composable
fun PasswordContent(
    innerPadding: PaddingValues,
    onVerified: () -> Unit,
    passwordState: State<Any?>,
    resetMessageState: State<String?>,
    inputError: MutableState<Boolean>,
    resetSheet: SheetController,
    keyboardVisible: State<Boolean>,
) {
    Column(
        Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (!keyboardVisible.value) {
            // Shown only on a tall window; on a short one the top bar carries this text instead.
            PatternPrompt(inputError.value, Modifier.padding(top = 24.dp))
        }
        // weight(1f) gives the grid all the height that the prompt and the reset button leave.
        PatternInput(
            onStart = { inputError.value = false },
            onPattern = { pattern ->
                // A stored code of null matches no pattern.
                if (pattern == passwordState.value) {
                    onVerified()
                } else {
                    inputError.value = true
                }
            },
            modifier = Modifier.weight(1f).fillMaxWidth(),
        )
        // A null email, which the preferences give for an empty stored one, hides the reset
        // button.
        if (resetMessageState.value != null) {
            TextButton(onClick = resetSheet::show, modifier = Modifier.padding(bottom = 16.dp)) {
                Text(stringResource(R.string.pattern_forgot))
            }
        }
    }
}
