/*
 * Checks the preference data source against a real proto DataStore on a temporary file. Values
 * written straight into the store must reach the model that UserPreference emits, with proto enums
 * turned into model types, and a write through the source must show in its preferences flow. The
 * store and the source share one IO scope, which is cancelled at the end.
 */
package app.preferences

import androidx.datastore.core.DataStoreFactory
import app.model.SortOrder
import app.model.ViewType
import app.settings.proto.ProtoSerializer
import app.theme.ThemeColor
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class UserPreferenceTest {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val file = File(Files.createTempDirectory("prefs").toFile(), "user_preferences.pb")
    private val store = DataStoreFactory.create(ProtoSerializer, scope = scope, produceFile = { file })

    @Test
    fun storedPreferencesReachTheModelAndWritesAreKept() = runBlocking {
        store.updateData {
            (it.toBuilder() as UserPreferencesBuilder).apply {
                setHideAddTutorial(true)
                setNoteSorting(NoteSorting.COLOR)
                setNoteViewType(NoteViewType.LINEAR)
                setAppTheme(AppTheme.PURPLE)
                setUserEmail("me@example.org")
            }.build()
        }
        // Built after the write, so its first load already sees the stored values.
        val source = UserPreference(store, scope, Dispatchers.IO)

        // Skips whatever the flow emits before the loaded event and takes that event's preference.
        val loaded = source.preferences.filterIsInstance<AdEventLoaded>().first().preference
        // The stored flag hides the tutorial, so the model's show flag is its inverse; showRating
        // stays true because no hide flag was stored.
        assertFalse(loaded.showAddTutorial)
        assertTrue(loaded.showRating)
        assertEquals(SortOrder.COLOR, loaded.noteSorting)
        assertEquals(ViewType.LINEAR, loaded.noteViewType)
        assertEquals(ThemeColor.PURPLE, loaded.theme)
        assertEquals("me@example.org", source.email.first())
        // An empty pattern is stored as "" and read as no pattern.
        assertNull(loaded.patternCode)
        assertFalse(loaded.hasAcceptedTerms)

        // Written through the source, then read back from its flow.
        source.setHasAcceptedTerms()
        assertTrue(source.preferencesFlow.first().hasAcceptedTerms)
        scope.cancel()
    }
}
