/*
 * Loads the stored user config once into Compose state for the splash screen, and lets the screen
 * record that the terms were accepted.
 */
package app.splash2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.ComposeUtils
import app.preferences.UserPreference
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PrefViewModel(
    val prefDataSource: UserPreference
) : ViewModel() {

    /**
     * Stays SplashLoading until the first non-null config arrives; if the flow never emits one,
     * the state never leaves loading.
     */
    val uiState = mutableStateOf<SplashUiState>(SplashLoading)
    init {
        viewModelScope.launch {
            // Runs in viewModelScope, so the wait is cancelled when the ViewModel is cleared; the
            // loaded value passes through getConfigOrDefault before use.
            val config = ComposeUtils.getConfigOrDefault(
                prefDataSource.configFlow.first { it != null }
            )
            uiState.value = SplashState(
                hasSetLanguage = config.hasSetLanguage,
                isAppLocked = config.isAppLocked,
                hasAcceptedTerms = config.hasAcceptedTerms,
                needsOnboarding = !config.hasAcceptedTerms
            )
        }
    }

    /** Keeps the terms accepted; the onboarding page stays, covered by the loading bar. */
    fun acceptedTerms() {
        // While uiState is still SplashLoading, the as? cast gives null and only the stored
        // preference changes; needsOnboarding keeps its loaded value either way.
        prefDataSource.update { it.setHasAcceptedTerms() }
        (uiState.value as? SplashState)?.let { uiState.value = it.copy(hasAcceptedTerms = true) }
    }
}
