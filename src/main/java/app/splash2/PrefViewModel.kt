package app.splash2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.compose.ComposeUtils
import app.preferences.UserPreference
import g0.b_2
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class PrefViewModel(
    val prefDataSource: UserPreference
) : ViewModel() {

    val _uiState = b_2.t(SplashLoading)
    init {
        viewModelScope.launch {
            // Suspends until the first non-null config arrives, so the state stays SplashLoading
            // until then.
            val config = ComposeUtils.getConfigOrDefault(
                prefDataSource.configFlow.first { it != null }
            )
            // Onboarding is needed exactly when the terms have not been accepted.
            _uiState.value = SplashState(
                hasSetLanguage = config.hasSetLanguage,
                isAppLocked = config.isAppLocked,
                hasAcceptedTerms = config.hasAcceptedTerms,
                needsOnboarding = !config.hasAcceptedTerms
            )
        }
    }

}
