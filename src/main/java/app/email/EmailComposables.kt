/*
 * Builds the email entry UI: a scaffold with a top bar and a save button, and a scrollable
 * centered column holding an explanatory text, a single-line email field and a text button that
 * opens the Google account picker. One TextFieldState is shared by every part. The picker's result
 * writes the chosen account name into it, and the save button reads it and is enabled only while
 * it is non-empty. Focus moves into the field once, when the content enters composition, through a
 * FocusRequester attached to the field.
 */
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
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalAppColors as PrimaryTint
import com.google.android.gms.common.AccountPicker
import com.lanvavia.notes.R
import app.textfield.EmailFieldDecorator
import elements.TopBar

/**
 * The caller owns emailState. onSave receives the field's text, and onBack is handed to TopBar.
 */
@Composable
fun EmailContent(
    emailState: TextFieldState,
    onSave: (String) -> Unit,
    onBack: () -> Unit
) {
    val focusRequester = remember { FocusRequester() }
    // The launcher is registered during composition. The result's data intent may be null, and the
    // safe call then yields a null name.
    val activityLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { value ->
        // The account picker's answer names the account in "authAccount"; it fills the field.
        val intent = value.data
        val urlString = intent?.getStringExtra("authAccount")
        // A null intent or an empty name leaves the field's current text as it is.
        if (!urlString.isNullOrEmpty()) {
            emailState.setTextAndPlaceCursorAtEnd(urlString)
        }
    }
    // Keyed on Unit, the effect runs once when the content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }

    Scaffold(
        topBar = { TopBar(stringResource(2131821109), onBack) },
        bottomBar = { SaveButton(emailState, onSave) },
        containerColor = PrimaryTint.current.background,
        contentColor = PrimaryTint.current.onBackground,
    ) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(R.string.try_email),
                Modifier.padding(top = 16.dp, bottom = 42.dp).padding(horizontal = 32.dp),
                color = PrimaryTint.current.onSurface,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium
            )
            // The FocusRequester lets the effect above move focus into this field.
            EmailTextField(
                emailState,
                Modifier.fillMaxWidth().padding(bottom = 32.dp).focusRequester(focusRequester)
            )
            val launcher = activityLauncher
            // Remembering the bound reference keyed on the launcher keeps the same onClick
            // instance across recompositions while the launcher is unchanged.
            TextButton(
                onClick = remember(launcher) { launcher::pickAccount },
                content = NoteBasicButtonContent
            )
            Spacer(Modifier.weight(1f))
        }
    }
}

/** Opens the account picker; its answer comes back to this launcher. */
private fun ActivityResultLauncher<Intent>.pickAccount() {
    try {
        val intent: Intent =
            AccountPicker.newChooseAccountIntent(AccountPicker.AccountChooserOptions())
        launch(intent)
    } catch (e: Throwable) {
    }
}

/** The save button: enabled while the field holds text, it hands the text to [onSave]. */
@Composable
private fun SaveButton(emailState: TextFieldState, onSave: (String) -> Unit) {
    // Reading the state's text during composition makes the button recompose as the text changes.
    // For example, clearing the field to an empty string disables it.
    val hasText = emailState.text.isNotEmpty()
    Button(
        onClick = { onSave(emailState.text.toString()) },
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 32.dp).navigationBarsPadding(),
        enabled = hasText,
        colors = ButtonDefaults.buttonColors(containerColor = PrimaryTint.current.primary),
    ) {
        Text(stringResource(2131820697))
    }
}

/**
 * The caller's modifier comes first in the chain, so its padding and focus requester apply outside
 * the minimum height and full width set here.
 */
@Composable
internal fun EmailTextField(emailState: TextFieldState, modifier: Modifier) {
    // Email keyboard with a Done action, limited to one line. The decorator is built from the same
    // state the field edits.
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
