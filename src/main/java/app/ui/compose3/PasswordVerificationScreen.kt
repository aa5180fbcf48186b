/*
 * Shows the password check screen and shares a few remembered states among its parts.
 * loadPasswordState fills passwordState and resetMessageState from prefState and is also handed
 * onVerified. PasswordTopBar and PasswordContent share inputError, keyboardVisible and one sheet
 * controller. A non-null reset message adds ResetPasswordDialog.
 */
package app.ui.compose3

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import app.components.rememberSheetController
import app.compose.util.ResetPasswordDialog
import app.password.PasswordTopBar
import app.password.loadPasswordState
import app.password.updateKeyboardState
import app.password.ui.PasswordContent
import app.prefs.PasswordPrefState
import app.theme.LocalAppColors

// Moved out of ComposeHelpers.kt, which stays out of the build.
@Composable
fun PasswordVerificationScreen(
    showBack: Boolean,
    prefState: PasswordPrefState,
    onVerified: () -> Unit,
    onReset: () -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val density = LocalDensity.current
    val resetSheet = rememberSheetController()
    val inputError = remember { mutableStateOf(false) }
    val passwordState = remember { mutableStateOf<Any?>(null) }
    val resetMessageState = remember { mutableStateOf<String?>(null) }
    val keyboardVisible = remember { mutableStateOf(false) }
    // Password state reloads whenever prefState changes.
    LaunchedEffect(prefState) {
        // A new prefState cancels the running load and starts another with the same state holders.
        loadPasswordState(prefState, onVerified, passwordState, resetMessageState)
    }
    val resetMessage = resetMessageState.value
    // The reset dialog is composed only while there is a reset message.
    if (resetMessage != null) {
        // resetSheet exists even when there is no dialog, because the top bar and the content use
        // it too.
        ResetPasswordDialog(resetSheet, resetMessage, onReset)
    }
    // onGloballyPositioned runs after each layout of the scaffold, so keyboardVisible follows the
    // scaffold's current coordinates and density.
    Scaffold(
        modifier = Modifier
            .fillMaxSize()
            .onGloballyPositioned { coordinates -> updateKeyboardState(density, coordinates, keyboardVisible) },
        topBar = { PasswordTopBar(showBack, onBack, resetSheet, keyboardVisible, inputError) },
        containerColor = LocalAppColors.current.background,
        contentColor = LocalAppColors.current.onBackground,
    ) { innerPadding ->
        PasswordContent(innerPadding, onVerified, passwordState, resetMessageState, inputError, resetSheet, keyboardVisible)
    }
}
