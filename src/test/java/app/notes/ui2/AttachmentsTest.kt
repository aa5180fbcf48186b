/*
 * Robolectric tests that drive the note editor's attachment features through its semantics tree:
 * picked, photographed and scanned images, the image viewer, speech recognition and audio
 * recording. Each test saves a note through the note service, opens it in a DrawingScreenTest.Host
 * activity with the Choreographer paused, and then acts on the screen by label through
 * ScreenReader.step. Between actions, ScreenReader.settle is given a time budget and sometimes a
 * condition on the screen's texts. Results are checked twice: on screen, and in the stored note's
 * media list and the files under the app's Images or Audios folders. FileProvider's cache is
 * cleared before each test, and close tears down whatever activity the test opened.
 */
package app.notes.ui2

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import android.speech.RecognizerIntent
import android.graphics.Bitmap
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.core.content.FileProvider
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.AppState
import app.di.AppComponent
import app.drawing.banner.DrawingScreenTest
import app.model.MediaType
import app.model.Note
import app.model.NoteType
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.RecordingLength
import com.lanvavia.notes.ScreenReader
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaPlayer

/** Attachments in the editor: images picked or taken, the image viewer (index, delete, share), speech to text, recordings. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AttachmentsTest {
    private val app = RuntimeEnvironment.getApplication() as NoteApp
    /**
     * The note service from the app's generated component saves the test note and reads it back.
     * This lets assertions check storage directly rather than through the UI.
     */
    private val notes = (app.generatedComponent() as AppComponent).createNoteService()
    /**
     * Stays null until openNote builds an activity, so close does nothing for a test that opened
     * none. It is also used to pause and resume the activity in the recording test.
     */
    private var host: ActivityController<DrawingScreenTest.Host>? = null

    @After
    fun close() {
        // Undoes the pause that openNote sets, so frames can run again while the activity is torn
        // down.
        ShadowChoreographer.setPaused(false)
        // Moves the activity through pause, stop and destroy in lifecycle order. The safe calls
        // skip this when no note was opened.
        host?.pause()?.stop()?.destroy()
        // Runs one second of main-looper time so that work posted during teardown finishes inside
        // this test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    /**
     * FileProvider keeps the folders of the first app it served in a static cache; each test's app
     * has folders of its own.
     */
    @Before
    fun forgetFileProviderRoots() {
        // Reaches the private static field by reflection and empties it. The next FileProvider
        // call then rebuilds its roots from the current app's folders.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
    }

    /** The stored note "Trip" (a text note, else an empty checklist) open in the editor, over a feed. */
    private fun openNote(type: NoteType = NoteType.TEXT): Pair<DrawingScreenTest.Host, Long> {
        // The id passed here is 0; the tests use the id that saveNote returns.
        val text = Note(0, "Trip", "by the sea", dateCreated = Clock.System.now(), mediaList = emptyList())
        // Only TEXT notes keep "by the sea". speechAddsItsTextToATextNote expects the spoken words
        // to follow it.
        val id = runBlocking { notes.saveNote(null, if (type == NoteType.TEXT) text else text.copy(content = "", htmlContent = "", type = type)) }
        val intent = Intent(app, DrawingScreenTest.Host::class.java).putExtra("id", id)
        ShadowChoreographer.setPaused(true)
        // setup() creates, starts and resumes the activity. The controller is kept in host for
        // close and for the pause and resume in the recording test.
        val activity = Robolectric.buildActivity(DrawingScreenTest.Host::class.java, intent).setup().also { host = it }.get()
        // Waits up to 5000 ms for the title "Trip" to show, so the stored note has loaded in the
        // editor.
        ScreenReader.settle(activity, 5000) { "Trip" in it }
        return activity to id
    }

    /** A small PNG of one colour. */
    private fun picture(name: String, color: Int): File = File(app.cacheDir, name).also { file ->
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
        // PNG is lossless, so the quality of 100 has no effect. The file is never empty, which
        // gives the later length() > 0 checks something to test.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /**
     * Fails with the step name and the screen's current texts when ScreenReader.step reports
     * false, then settles for 500 ms.
     */
    private fun step(activity: DrawingScreenTest.Host, step: String) {
        assertTrue(step + " in " + ScreenReader.texts(activity), ScreenReader.step(activity, step))
        ScreenReader.settle(activity, 500)
    }

    /** Picks [file] (null: nothing) through the editor's Add image. */
    private fun pick(activity: DrawingScreenTest.Host, file: File?) {
        step(activity, "click=Add image")
        // Answers the picker that Add image opened. A false result means no picker was waiting.
        assertTrue(ScreenReader.answerPicker(activity, file))
        ScreenReader.settle(activity, 1000)
    }

    /** The editor's image tiles: the buttons beside Add image that show no text. */
    private fun tiles(activity: DrawingScreenTest.Host): List<SemanticsNode> {
        // Walks every node breadth first. The generateSequence list holds one level of nodes, the
        // next level holds all their children, and an empty level ends the sequence through
        // ifEmpty { null }. The first node whose text includes "Add image" is found, and its
        // parent is the button itself. If no such node exists, first throws.
        val add = ScreenReader.roots(activity).flatMap { root ->
            generateSequence(listOf(root)) { nodes -> nodes.flatMap { it.children }.ifEmpty { null } }.flatten()
        }.first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Add image" } }.parent!!
        // Keeps the Add image button's siblings that are buttons with no text child. For example,
        // a row of [Add image, tile, tile] yields two tiles.
        return add.parent!!.children.filter { node ->
            node.config.getOrNull(SemanticsProperties.Role) == Role.Button && node.children.none { SemanticsProperties.Text in it.config }
        }
    }

    /**
     * Reads the media list straight from storage. The !! fails the test if the note is missing.
     */
    private fun stored(id: Long) = runBlocking { notes.getNote(id) }!!.mediaList

    /** Speech to text, with the microphone allowed, answered by the recognizer with [words] and a recording. */
    private fun speak(activity: DrawingScreenTest.Host, vararg words: String) {
        // Granted before the click, so no permission request comes up, unlike in the refused test.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        step(activity, "click=Speech to text")
        // Consumes the started intent, which must be the speech recognizer's.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, started.intent.action)
        // A 64-byte file of the bytes 0 to 63 stands as the recognizer's recording; its Uri
        // becomes the result's data.
        val audio = File(app.cacheDir, "speech.amr").apply { writeBytes(ByteArray(64) { it.toByte() }) }
        // Each word becomes its own entry in EXTRA_RESULTS. The spread turns the vararg into the
        // ArrayList.
        val answer = Intent().setData(Uri.fromFile(audio)).putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf(*words))
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, answer)
        ScreenReader.settle(activity, 1000)
        // Leaving the editor for the feed comes before the tests read the stored note.
        step(activity, "back")
        ScreenReader.settle(activity, 5000) { "feed" in it }
    }

    @Test
    fun speechAddsItsTextToATextNote() {
        val (activity, id) = openNote()
        speak(activity, "buy", "milk")
        val note = runBlocking { notes.getNote(id) }!!
        // trimEnd lets trailing whitespace pass. The words "buy" and "milk" must arrive joined by
        // a space, on a new line after the existing content.
        assertTrue(note.content, note.content.trimEnd().endsWith("by the sea\nbuy milk"))
        // The words are kept, not the recording.
        assertEquals(emptyList<Any>(), note.mediaList)
    }

    @Test
    fun aRefusedMicrophoneShowsTheSnackbarThatOpensTheSettings() {
        val (activity, _) = openNote()
        step(activity, "click=Speech to text")
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ScreenReader.settle(activity, 2000) { "Settings" in it }
        // The permission's request, and no recognizer.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivityForResult.intent.action)
        assertEquals(null, shadowOf(activity).peekNextStartedActivityForResult())
        step(activity, "click=Settings")
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings intent points at this app's own details page through a package: URI.
        assertEquals("package:" + app.packageName, settings.dataString)
    }

    @Test
    fun speechAddsItsTextAsATaskToAChecklist() {
        val (activity, id) = openNote(NoteType.TASK)
        speak(activity, "call", "the bank")
        // "call" and "the bank" are joined with a space into a single task title.
        assertTrue(runBlocking { notes.getNote(id) }!!.taskList.any { it.title == "call the bank" })
    }

    @Test
    fun twoPickedImagesAreCopiedAndStoredAndTheViewerDeletesAndSharesThem() {
        val (activity, id) = openNote()
        pick(activity, picture("red.png", android.graphics.Color.RED))
        pick(activity, picture("blue.png", android.graphics.Color.BLUE))
        ScreenReader.settle(activity, 3000) { tiles(activity).size == 2 }
        // Repeating the condition as an assertion makes a missing tile fail here and not in a
        // later step.
        assertEquals(2, tiles(activity).size)

        // A tap stores the note and opens the viewer at that image.
        tiles(activity).first().config[SemanticsActions.OnClick].action!!.invoke()
        ScreenReader.settle(activity, 5000) { "1/2" in it }
        assertTrue(ScreenReader.texts(activity).toString(), "1/2" in ScreenReader.texts(activity))
        // Read after the tap, since the tap is what stores the note.
        val media = stored(id)
        assertEquals(listOf(MediaType.IMAGE, MediaType.IMAGE), media.map { it.type })
        val images = File(app.filesDir, "Images")
        // Both images were copied into filesDir/Images, away from the cache files that were
        // picked, and neither copy is empty.
        assertTrue(media.all { File(it.path).parentFile == images && File(it.path).length() > 0 })

        step(activity, "click=More")
        step(activity, "click=Share")
        // Share starts a plain activity, a chooser, rather than one for result.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)

        // Delete asks first, then drops the shown image's row and file.
        step(activity, "click=More")
        step(activity, "click=Delete")
        // The first Delete only opens a confirmation dialog.
        assertTrue("Delete this image from the note?" in ScreenReader.texts(activity))
        // The dialog's Delete button confirms.
        step(activity, "click=Delete")
        ScreenReader.settle(activity, 3000) { "1/1" in it }
        assertTrue(ScreenReader.texts(activity).toString(), "1/1" in ScreenReader.texts(activity))
        // The viewer was showing the first image, so only media[1]'s row remains.
        assertEquals(listOf(media[1].path), stored(id).map { it.path })
        // Gives the deleted file time to go after the row has gone.
        ScreenReader.settle(activity, 1000)
        assertFalse(File(media[0].path).exists())

        // Back in the editor the deleted image is gone, and the note keeps the other.
        step(activity, "back")
        ScreenReader.settle(activity, 3000) { "Trip" in it }
        // The editor shows one tile again.
        assertEquals(1, tiles(activity).size)
        step(activity, "back")
        ScreenReader.settle(activity, 5000) { "feed" in it }
        assertEquals(listOf(media[1].path), stored(id).map { it.path })
    }

    @Test
    fun aPhotoTakenWithTheCameraAndAScannedPageAreAdded() {
        val (activity, id) = openNote()
        step(activity, "click=Take photo")
        // The camera is answered through the same picker hook, with a file standing for the photo.
        assertTrue(ScreenReader.answerPicker(activity, picture("green.png", android.graphics.Color.GREEN)))
        ScreenReader.settle(activity, 3000) { tiles(activity).size == 1 }
        step(activity, "click=Scan")
        assertTrue(ScreenReader.answerPicker(activity, picture("page.png", android.graphics.Color.WHITE)))
        ScreenReader.settle(activity, 3000) { tiles(activity).size == 2 }
        assertEquals(2, tiles(activity).size)
        step(activity, "back")
        ScreenReader.settle(activity, 5000) { "feed" in it }
        val media = stored(id)
        assertEquals(listOf(MediaType.IMAGE, MediaType.IMAGE), media.map { it.type })
        assertTrue(media.all { File(it.path).parentFile == File(app.filesDir, "Images") && File(it.path).length() > 0 })
    }

    @Test
    fun pickingNothingChangesNothing() {
        val (activity, id) = openNote()
        // A null file stands for a cancelled picker.
        pick(activity, null)
        step(activity, "click=Scan")
        assertTrue(ScreenReader.answerPicker(activity, null))
        ScreenReader.settle(activity, 1000)
        // A cancelled scan no longer counts as a picker in front.
        assertFalse(AppState.isPickerOpen)
        assertEquals(0, tiles(activity).size)
        step(activity, "back")
        ScreenReader.settle(activity, 5000) { "feed" in it }
        assertEquals(emptyList<Any>(), stored(id))
        // The Images folder may not exist; list() then returns null, which orEmpty turns into an
        // empty array.
        assertFalse(File(app.filesDir, "Images").list().orEmpty().isNotEmpty())
    }

    @Test
    @Config(shadows = [RecordingLength::class])
    fun aRecordingAndAnAudioFileAreSavedWithTheirLengthAndPlayBack() {
        // Every ShadowMediaPlayer created is collected, so the test can inspect the one that Play
        // starts.
        val players = mutableListOf<ShadowMediaPlayer>()
        // Media info comes from RecordingLength.player, the shadow named in this test's Config.
        ShadowMediaPlayer.setMediaInfoProvider(RecordingLength.player)
        ShadowMediaPlayer.setCreateListener { _, player -> players.add(player) }
        val (activity, id) = openNote()
        // With the microphone refused, no sheet: the snackbar offers the settings.
        step(activity, "click=Record audio")
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), asked.requestedPermissions.toList())
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ScreenReader.settle(activity, 2000) { "Settings" in it }
        assertTrue("Settings" in ScreenReader.texts(activity))
        assertFalse("Recording…" in ScreenReader.texts(activity))

        // Allowed (in the system's settings), the sheet records at once; it pauses, records again, saves.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // Pausing and resuming stands for coming back from the system's settings with the
        // permission granted.
        host!!.pause().resume()
        step(activity, "click=Record audio")
        ScreenReader.settle(activity, 2000) { "Recording…" in it }
        step(activity, "click=Pause")
        assertTrue(ScreenReader.texts(activity).toString(), "Paused" in ScreenReader.texts(activity))
        step(activity, "click=Record")
        step(activity, "click=Save")
        // Shows position / length: a 4000 ms recording reads "0:00 / 0:04" before it plays.
        ScreenReader.settle(activity, 3000) { "0:00 / 0:04" in it }
        assertTrue(ScreenReader.texts(activity).toString(), "0:00 / 0:04" in ScreenReader.texts(activity))

        // Play starts the recording's player; Pause holds it.
        step(activity, "click=Play")
        // single() fails unless exactly one player was created by this point.
        val player = players.single()
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        step(activity, "click=Pause")
        assertEquals(ShadowMediaPlayer.State.PAUSED, player.state)
        // The position moved past zero but is short of the 4000 ms end.
        assertTrue(player.currentPositionRaw in 1..3999)

        // An audio file picked joins them.
        step(activity, "click=Audio file")
        assertTrue(ScreenReader.answerPicker(activity, File(app.cacheDir, "tune.m4a").apply { writeBytes(ByteArray(32)) }))
        // Waits until two Play buttons show, one for each audio item.
        ScreenReader.settle(activity, 2000) { texts -> texts.count { it == "Play" } == 2 }

        step(activity, "back")
        ScreenReader.settle(activity, 5000) { "feed" in it }
        val media = stored(id)
        assertEquals(listOf(MediaType.AUDIO, MediaType.AUDIO), media.map { it.type })
        // The 32-byte picked file also reports 4000 ms, the same length as the recording under
        // this test's media info.
        assertEquals(listOf(4000L, 4000L), media.map { it.duration })
        assertTrue(media.all { File(it.path).parentFile == File(app.filesDir, "Audios") })
        // The picked file was copied into Audios with all of its 32 bytes.
        assertEquals(32L, File(media[1].path).length())
        // The player that Play started read the first stored recording.
        assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(media[0].path), player.dataSource)
    }
}
