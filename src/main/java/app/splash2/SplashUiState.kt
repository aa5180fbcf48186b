/*
 * Models the splash screen's knowledge as a sealed choice. A when over it can cover the loading
 * object and the loaded flags without an else branch.
 */
package app.splash2

/** What the splash screen knows of the preferences: nothing yet, or the loaded flags. */
sealed interface SplashUiState

data object SplashLoading : SplashUiState

/**
 * The flags the first route depends on. needsOnboarding keeps the onboarding page up, and so the
 * progress hidden, even after the terms are accepted in this run.
 */
data class SplashState(
    val hasSetLanguage: Boolean,
    val isAppLocked: Boolean,
    val hasAcceptedTerms: Boolean,
    val needsOnboarding: Boolean,
) : SplashUiState
