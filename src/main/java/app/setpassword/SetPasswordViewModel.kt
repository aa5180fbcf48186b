/*
 * Exposes the preference source for writes and its StateFlow for the screen to collect. The ready
 * flag starts false and becomes true 250 ms after a save, through DelayedEnableCoroutine.
 */
package app.setpassword

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.preferences.AdEvent
import app.preferences.UserPreference
import kotlinx.coroutines.flow.StateFlow

class SetPasswordViewModel(prefDataSource: UserPreference) : ViewModel() {
    val prefs: UserPreference = prefDataSource
    val prefFlow: StateFlow<AdEvent> = prefDataSource.preferences
    val ready: MutableState<Boolean> = mutableStateOf(false)
}
