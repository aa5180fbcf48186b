/*
 * Shows the onboarding page, and only for a SplashState that still needs onboarding; any other
 * state draws nothing. Accepting the terms goes to onAcceptTerms, and the hasAcceptedTerms flag
 * switches the page to its loading form.
 */
package app.ui4

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.splash2.SplashState
import terms.TermsState

/**
 * The onboarding page while it is needed; once the terms are accepted its start button and the
 * terms are covered while the first route loads.
 */
@Composable
fun TermsContent(padding: PaddingValues, state: TermsState, onAcceptTerms: () -> Unit) {
    // A TermsState that is not a SplashState is skipped by the type check.
    if (state is SplashState && state.needsOnboarding) {
        OnboardingContent(
            showLoading = state.hasAcceptedTerms,
            onStartClick = onAcceptTerms,
            modifier = Modifier.padding(padding),
        )
    }
}
