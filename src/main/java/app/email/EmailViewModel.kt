/*
 * Holds the email field's text state and ties it to the user preference store. Each email value
 * emitted by the store replaces the field text and moves the cursor to the end. saveEmail writes a
 * new value back through update.
 */
package app.email

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.preferences.UserPreference
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class EmailViewModel(
    val prefDataSource: UserPreference
) : ViewModel() {
    /**
     * Text state of the email field.
     */
    internal val emailState = TextFieldState()

    init {
        // Keep the field in sync with the stored value
        prefDataSource.email
            .onEach { email -> emailState.setTextAndPlaceCursorAtEnd(email) }
            .launchIn(viewModelScope)
    }

    fun saveEmail(email: String) {
        prefDataSource.update { it.setUserEmail(email) }
    }
}
