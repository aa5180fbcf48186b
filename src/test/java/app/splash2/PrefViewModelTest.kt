/*
 * Checks that PrefViewModel turns stored preferences into a SplashState, and that accepted terms
 * are kept for a later start. Two view models share one DataStore and scope on a temporary file,
 * so the second reads what the first wrote, while the first keeps its onboarding flag for the rest
 * of its run.
 */
package app.splash2

import androidx.datastore.core.DataStoreFactory
import app.preferences.UserPreference
import app.settings.proto.ProtoSerializer
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class PrefViewModelTest {

    /**
     * Polls up to 200 times, idling the main looper and sleeping 10 ms between polls, so about two
     * seconds at most; if no SplashState shows by then, it returns the last state and the assert
     * fails.
     */
    private fun loadedState(viewModel: PrefViewModel): SplashUiState {
        repeat(200) {
            if (viewModel.uiState.value is SplashState) return viewModel.uiState.value
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
        return viewModel.uiState.value
    }

    @Test
    fun acceptedTermsAreKeptAndOnlyALaterStartSkipsTheOnboarding() {
        val dir = Files.createTempDirectory("prefs").toFile()
        val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        try {
            val store = DataStoreFactory.create(ProtoSerializer, scope = scope, produceFile = { File(dir, "user_preferences.pb") })

            val firstRun = PrefViewModel(UserPreference(store, scope, Dispatchers.IO))
            // A fresh file reads every flag as unset, so the first run needs the onboarding.
            assertEquals(SplashState(hasSetLanguage = false, isAppLocked = false, hasAcceptedTerms = false, needsOnboarding = true), loadedState(firstRun))

            firstRun.acceptedTerms()
            // The onboarding page stays up in this run, now covered by the loading bar.
            assertEquals(SplashState(hasSetLanguage = false, isAppLocked = false, hasAcceptedTerms = true, needsOnboarding = true), firstRun.uiState.value)

            // The write runs on the data source's scope; a later start reads what it stored.
            repeat(200) { if (!runBlocking { store.data.first() }.hasAcceptedTerms) Thread.sleep(10) }
            val laterRun = PrefViewModel(UserPreference(store, scope, Dispatchers.IO))
            // Terms accepted in an earlier run end the onboarding; the language and the lock still
            // read as unset.
            assertEquals(SplashState(hasSetLanguage = false, isAppLocked = false, hasAcceptedTerms = true, needsOnboarding = false), loadedState(laterRun))
        } finally {
            // Runs even when an assert fails, so neither the scope nor the temporary files outlive
            // the test.
            scope.cancel()
            dir.deleteRecursively()
        }
    }
}
