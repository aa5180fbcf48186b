/*
 * Names the splash screen's UI state as the terms screen's state.
 */
package terms

typealias TermsState = app.splash2.SplashUiState
