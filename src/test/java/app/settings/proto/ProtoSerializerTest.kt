/*
 * Checks ProtoSerializer both through a real DataStore on a temporary file and directly on
 * hand-built bytes. withStore opens a store with a job of its own and cancels that job once the
 * block returns, so two stores never hold the same file at once, and the second store must read
 * from disk what the first wrote. The byte test pins the wire layout a file on a device already
 * has, and the corrupt test pins the exception type that DataStore's corruption handling catches.
 */
package app.settings.proto

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStoreFactory
import app.preferences.AppTheme
import app.preferences.NoteSorting
import app.preferences.NoteViewType
import app.preferences.UserPreferences
import java.io.ByteArrayInputStream
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// DataStore's file moves read android.os.Build, so the class runs under Robolectric.
@RunWith(RobolectricTestRunner::class)
class ProtoSerializerTest {
    /**
     * A fresh temporary directory for each test, deleted with its contents afterwards.
     */
    private lateinit var dir: File

    @Before
    fun setUp() {
        dir = Files.createTempDirectory("prefs").toFile()
    }

    @After
    fun tearDown() {
        dir.deleteRecursively()
    }

    /** Opens a DataStore on the file, runs block, and closes the store again. */
    private fun <R> withStore(file: File, block: suspend (androidx.datastore.core.DataStore<UserPreferences>) -> R): R =
        runBlocking {
            // A job of its own for each store, so cancelling it closes only this store.
            val job = SupervisorJob()
            val store = DataStoreFactory.create(
                serializer = ProtoSerializer,
                scope = CoroutineScope(Dispatchers.IO + job),
                produceFile = { file },
            )
            try {
                block(store)
            } finally {
                // Cancel and join waits until the store's coroutines have ended, so the file is
                // free before the next withStore opens it, even when block throws.
                job.cancelAndJoin()
            }
        }

    @Test
    fun preferencesWrittenThroughDataStoreAreReadBackByANewStore() {
        val file = File(dir, "user_preferences.pb")
        // The write happens in one store, which is closed before the read below.
        withStore(file) { store ->
            store.updateData { prefs ->
                prefs.toBuilder().apply {
                    setNoteSorting(NoteSorting.REMINDER_TIME)
                    setNoteViewType(NoteViewType.LINEAR)
                    setAppTheme(AppTheme.PURPLE)
                    setHideAddTutorial(true)
                    setHasAcceptedTerms()
                    setIsAppLocked(true)
                    setUserEmail("someone@example.com")
                    setPatternCode("0125")
                }.build()
            }
        }
        // The file on disk has content, so the read that follows comes from disk and not from the
        // first store's memory.
        assertTrue(file.length() > 0)

        // A new store on the same file, starting with nothing cached.
        val read = withStore(file) { it.data.first() }
        assertEquals(NoteSorting.REMINDER_TIME, read.noteSorting)
        assertEquals(NoteViewType.LINEAR, read.noteViewType)
        assertEquals(AppTheme.PURPLE, read.appTheme)
        assertTrue(read.hideAddTutorial)
        assertTrue(read.hasAcceptedTerms)
        assertTrue(read.isAppLocked)
        // Fields never set read back as their defaults.
        assertEquals(false, read.hideRating)
        assertEquals(false, read.hasSetLanguage)
        assertEquals("someone@example.com", read.userEmail)
        assertEquals("0125", read.patternCode)
    }

    /**
     * A file already on a device holds the fields under the numbers of the proto
     * (UserPreferences.*_FIELD_NUMBER); the message info must read each number into its own field,
     * and enum numbers must map back to their constants.
     */
    @Test
    fun storedBytesDecodeByFieldNumber() {
        val bytes = byteArrayOf(
            0x08, 1,            // 1 hide_add_tutorial
            0x10, 3,            // 2 note_sorting = REMINDER_TIME
            0x20, 1,            // 4 note_view_type = LINEAR
            0x28, 1,            // 5 hide_rating
            0x30, 1,            // 6 notification_denied_permanently
            0x38, 1,            // 7 has_set_language
            0x40, 0,            // 8 has_accepted_terms = false
            0x48, 1,            // 9 is_app_locked
            0x52, 1, 'e'.code.toByte(), // 10 user_email
            0x5A, 2, '4'.code.toByte(), '2'.code.toByte(), // 11 pattern_code
            0x60, 3,            // 12 app_theme = BROWN
        )
        // Parsed without a DataStore, straight from the bytes.
        val prefs = runBlocking { ProtoSerializer.readFrom(ByteArrayInputStream(bytes)) }
        assertTrue(prefs.hideAddTutorial)
        assertEquals(NoteSorting.REMINDER_TIME, prefs.noteSorting)
        assertEquals(NoteViewType.LINEAR, prefs.noteViewType)
        assertTrue(prefs.hideRating)
        assertTrue(prefs.notificationDeniedPermanently)
        assertTrue(prefs.hasSetLanguage)
        assertEquals(false, prefs.hasAcceptedTerms)
        assertTrue(prefs.isAppLocked)
        assertEquals("e", prefs.userEmail)
        assertEquals("42", prefs.patternCode)
        assertEquals(AppTheme.BROWN, prefs.appTheme)

        // A number this build does not know stays readable as UNRECOGNIZED.
        val unknown = runBlocking { ProtoSerializer.readFrom(ByteArrayInputStream(byteArrayOf(0x10, 9))) }
        // An unknown enum number does not fail the read.
        assertEquals(NoteSorting.UNRECOGNIZED, unknown.noteSorting)
    }

    @Test
    fun corruptInputGivesCorruptionException() {
        // A tag whose varint never ends.
        val garbage = byteArrayOf(0xFF.toByte(), 0xFF.toByte(), 0xFF.toByte())
        try {
            // readFrom must turn the parse failure into CorruptionException; any other exception
            // escapes the catch and fails the test.
            runBlocking { ProtoSerializer.readFrom(ByteArrayInputStream(garbage)) }
            fail("expected CorruptionException")
        } catch (expected: CorruptionException) {
            // The message is checked as well as the type.
            assertEquals("Cannot read proto.", expected.message)
        }
    }
}
