/*
 * Robolectric tests run the Drive backup end to end against a DriveServer started on a temporary
 * folder, which keeps each account's uploads as plain files under folder/<account>. Before each
 * test, system properties point the app at the server and choose the sign-in email, the network is
 * set to Wi-Fi, and the test waits until the app's start-up silent sign-in has finished. Tests
 * save notes through the note service, sign in through the settings screen or straight through
 * DriveManager, and then poll remote() while idling the main looper until the expected file
 * contents appear. BackupSyncer holds the network setting and runs syncs on requestSync, and
 * saving a note also starts a sync.
 */
package backup

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.activity.compose.setContent
import app.signin.SettingsScreen
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator
import com.lanvavia.notes.ScreenReader
import com.lanvavia.notes.ui.Hilt_MainActivity
import android.net.NetworkCapabilities
import android.os.Looper
import app.di.AppComponent
import app.drive.DriveManager
import app.drive.DriveProvider
import app.model.BackupNetwork
import app.model.ColorCategory
import app.model.Media
import app.model.MediaType
import app.model.Note
import app.model.NoteType
import app.compose.toMediaEntity
import app.notes.sync.toNoteEntity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.database.entity.PopulatedNoteEntity
import drive.standin.DriveServer
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The Drive backup against the local Drive stand-in (stubs/drive/standin). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BackupSyncTest {
    /**
     * The nanoTime suffix gives each test its own folder, which the server fills and stopServer
     * deletes.
     */
    private val folder = File(System.getProperty("java.io.tmpdir"), "drive-" + System.nanoTime())
    private lateinit var server: DriveServer
    private val app = RuntimeEnvironment.getApplication() as NoteApp
    private val component = app.generatedComponent() as AppComponent
    private val created = Instant.fromEpochMilliseconds(1_000_000)
    private val email = "reader@example.com"

    @Before
    fun startServer() {
        // Port 0 lets the server pick a free port, which url() reports; the sync test reads it
        // back later to restart on the same port.
        server = DriveServer.start(folder, 0)
        // These properties point the app at the server and choose the account that sign-in
        // returns; tests that switch accounts change notes.signin.email before calling signIn
        // again.
        System.setProperty("notes.drive.url", server.url())
        System.setProperty("notes.signin.email", email)
        // Starts on Wi-Fi, which the default WIFI backup setting needs before it will sync.
        network(wifi = true)
        // The app's silent sign-in at start (nobody signed in yet) is over before a test signs in.
        await("the silent sign-in") { DriveManager.instance!!.scope.coroutineContext.job.children.none() }
    }

    @After
    fun stopServer() {
        server.stop()
        // Removing the server's files means the next test starts with an empty remote.
        folder.deleteRecursively()
    }

    /**
     * Replaces the active network's capabilities with internet plus either the Wi-Fi or the
     * cellular transport; the backup decides from these whether it may sync.
     */
    private fun network(wifi: Boolean) {
        val manager = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addTransportType(if (wifi) NetworkCapabilities.TRANSPORT_WIFI else NetworkCapabilities.TRANSPORT_CELLULAR)
        shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
    }

    /** Signs in as the sign-in screen's answer does: the stand-in's account, handed to the manager. */
    private fun signIn() {
        // The client's sign-in intent resolves straight to an account, and onAccountChanged hands
        // it to the manager, which starts the backup for it.
        val client = DriveManager.instance!!.buildSignInClient()
        val account = GoogleSignIn.getSignedInAccountFromIntent(client.signInIntent).result
        DriveManager.instance!!.onAccountChanged(account)
    }

    private fun note(title: String, media: List<Media> = emptyList()) = Note(
        id = 0, title = title, content = "text", htmlContent = "<p>text</p>", dateCreated = created,
        dateModified = created, type = NoteType.TEXT, category = ColorCategory.RED, isPinned = false,
        reminderTime = null, taskList = emptyList(), mediaList = media, isArchived = false, isTrash = false, isLocked = false,
    )

    /** The stand-in's files of the account, by name, as text. */
    private fun remote(account: String = email): Map<String, String> =
        File(folder, account).listFiles().orEmpty().flatMap { it.listFiles().orEmpty().filter { f -> f.name != "metadata.json" } }
            .associate { it.name to it.readText() }

    /** Runs the main looper while the backup works on its threads, until [done] holds. */
    private fun await(what: String, done: () -> Boolean) {
        // A 20 s budget; on timeout the failure names what was awaited.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // Idling runs what the backup has posted to the main looper, then the 20 ms sleep lets
            // its worker threads move on.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** The backup screen on a Voyager navigator, as the settings push it. */
    class HostActivity : Hilt_MainActivity() {
        /**
         * Overrides inject with an empty body, so this activity gets no field injection.
         */
        override fun inject() {}

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // SettingsScreen is the only screen on the navigator, and its back handler always
            // answers false.
            setContent { Navigator(SettingsScreen(), onBackPressed = { false }) { CurrentScreen() } }
        }
    }

    @Test
    fun signingInOnTheBackupScreenUploadsTheNotesAndImagesAndSyncNowUpdatesTheJson() {
        val controller = component.createNoteService()
        val storage = component.providerJ.get() as MediaStorage
        // The image has known text, so its remote copy can be matched by content.
        val image = storage.createMediaFile("photo.jpg", "image/jpeg")!!.apply { writeText("jpeg bytes") }
        val media = Media(image.path, 0, "image/jpeg", MediaType.IMAGE, created, 0, null)
        val id = runBlocking { controller.saveNote(null, note("shopping", listOf(media))) }
        runBlocking { controller.saveNote(null, note("plans")) }
        val backup = component.providerL.get() as BackupSyncer

        // The backup screen asks to sign in; the answer signs in the stand-in's account.
        val host = Robolectric.buildActivity(HostActivity::class.java).setup()
        val activity = host.get()
        // The screen launches its sign-in request asynchronously, so the test polls until the
        // shadow records an activity started for a result.
        await("the sign-in intent") { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val request = shadowOf(activity).nextStartedActivityForResult
        // Answering with RESULT_OK and an empty Intent completes the sign-in, which signs in the
        // account named by the system property.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent())
        // Both must hold: the image uploaded under its file name, and the notes JSON holding the
        // second note.
        await("the upload") { remote()["photo.jpg"] == "jpeg bytes" && remote()["ac_notes_notepad.json"].orEmpty().contains("plans") }
        assertTrue(remote().getValue("ac_notes_notepad.json").contains("shopping"))
        // The uploaded image keeps its Drive id, so it isn't sent again.
        await("the image's Drive id") { runBlocking { controller.getNote(id)!!.mediaList.single().cloudId } != null }

        // Waits up to 5 s for a "Last sync: " line, which the screen only shows once it has seen
        // the finished sync.
        ScreenReader.settle(activity, 5000) { texts -> texts.any { it.startsWith("Last sync: ") } }
        assertTrue(ScreenReader.texts(activity).containsAll(listOf(email, "Sync now")))
        assertTrue(ScreenReader.texts(activity).any { it.startsWith("Last sync: ") })

        // An edit, then "Sync now": the same remote file now holds the new title.
        runBlocking { controller.saveNote(controller.getNote(id), controller.getNote(id)!!.copy(title = "groceries")) }
        // Drawn first, as the start draws each screen, so the button has its place in the window.
        ScreenReader.screenshot(activity, File("target/backup-sync-now.png"))
        // Clicks the node whose text is "Sync now"; step returns true once the click has been
        // made.
        assertTrue(ScreenReader.step(activity, "click=Sync now"))
        await("the updated JSON") { remote()["ac_notes_notepad.json"].orEmpty().contains("groceries") }
        // Exactly one folder under the account holds the notes JSON, so Sync now replaced the file
        // rather than adding a second copy.
        assertEquals(1, File(folder, email).listFiles()!!.count { File(it, "ac_notes_notepad.json").exists() })

        // With the stand-in stopped, the upload fails and is kept pending (status 3; when a forced
        // sync, as one that follows a forced one, comes first, its download fails first: status 1);
        // it goes up once the stand-in is back.
        val port = server.url().substringAfterLast(':').trimEnd('/').toInt()
        server.stop()
        runBlocking { controller.saveNote(controller.getNote(id), controller.getNote(id)!!.copy(title = "market")) }
        // The backup keeps its state in this shared preferences file; mode 0 is private.
        val prefs = app.getSharedPreferences("_backup_files_", 0)
        // Each pass asks for a sync, then checks the stored status code; -1 only means that no
        // code has been stored yet.
        await("the failed sync") { backup.requestSync(false); prefs.getInt("_backup_status_code_", -1) in listOf(1, 3) }
        // Restarting on the same port and folder lets the app's configured URL reach the server
        // again and keeps the earlier uploads.
        server = DriveServer.start(folder, port)
        // The next sync retries it (a request while a run is under way is dropped, so the test asks
        // again until one runs).
        await("the retried upload") { backup.requestSync(false); remote()["ac_notes_notepad.json"].orEmpty().contains("market") }

        // The image taken out of the note is deleted on the stand-in too.
        runBlocking { controller.saveNote(controller.getNote(id), controller.getNote(id)!!.copy(mediaList = emptyList())) }
        // There is no requestSync here: saving the note with no media starts the sync that removes
        // the image remotely.
        await("the image deleted remotely") { "photo.jpg" !in remote() }
        // Takes the activity through the end of its lifecycle once the test is done.
        host.pause().stop().destroy()
    }

    @Test
    fun aNewDeviceSignedInToTheSameAccountRestoresTheNotesAndImages() {
        // Another device's backup: its notes JSON and image, uploaded through the app's Drive client.
        signIn()
        val photo = File(app.cacheDir, "trip.jpg").apply { writeText("trip photo") }
        // The path belongs to another device; the restore must place the file at
        // filesDir/Images/trip.jpg, keeping only its file name.
        val media = Media("/other/device/Images/trip.jpg", 7, "image/jpeg", MediaType.IMAGE, created, 0, null)
        val entity = PopulatedNoteEntity(note("holiday").copy(id = 7).toNoteEntity(), emptyList(), listOf(media.toMediaEntity()))
        val drive = DriveProvider.instance!!
        // Uploads into appDataFolder through DriveProvider: a JSON of one populated note with id
        // 7, no tasks and this media.
        assertTrue(drive.uploadJson(listOf(entity), "ac_notes_notepad.json", "appDataFolder", null) {}.isSuccess)
        assertTrue(drive.uploadFile(photo, "appDataFolder", {}, null).isSuccess)
        // With the local copy gone, the restored file can only have come from the server.
        photo.delete()

        // This device: the backup starts with the account signed in and restores.
        component.providerL.get()
        val controller = component.createNoteService()
        await("the restored image") { File(app.filesDir, "Images/trip.jpg").let { it.exists() && it.readText() == "trip photo" } }
        // single() requires that the restore yields exactly the one note, since no local note
        // existed.
        val restored = runBlocking { controller.observeNotes().first() }.single()
        assertEquals("holiday", restored.title)
        assertEquals(File(app.filesDir, "Images/trip.jpg").path, restored.mediaList.single().path)
    }

    @Test
    fun theWifiSettingHoldsTheSyncOnMobileData() {
        val controller = component.createNoteService()
        // Cellular is set before the backup is created, so it starts on mobile data.
        network(wifi = false)
        val backup = component.providerL.get() as BackupSyncer
        // WIFI is the setting when none has been stored.
        assertEquals(BackupNetwork.WIFI, backup.getBackupNetworkType())
        runBlocking { controller.saveNote(null, note("draft")) }
        signIn()
        // There is nothing to wait for here: about 20 rounds of 20 ms give the backup time to act,
        // and the remote must still be empty.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }
        assertEquals(emptyMap<String, String>(), remote())

        // The same on Wi-Fi goes up.
        network(wifi = true)
        // Changing the network alone is not waited on; requestSync asks for a run, which now
        // proceeds on Wi-Fi.
        backup.requestSync(false)
        await("the upload on Wi-Fi") { remote()["ac_notes_notepad.json"].orEmpty().contains("draft") }
    }

    /** With the Mobile data setting, signing in on [wifi] or mobile data uploads the note. */
    private fun mobileDataSettingSyncs(wifi: Boolean) {
        val controller = component.createNoteService()
        val backup = component.providerL.get() as BackupSyncer
        // Stores the CELLULAR name under the key the network setting reads; apply updates the
        // in-memory value at once and writes to disk later.
        backup.prefs.edit().putString("_backup_over_", BackupNetwork.CELLULAR.name).apply()
        network(wifi)
        runBlocking { controller.saveNote(null, note("draft")) }
        signIn()
        await("the upload") { remote()["ac_notes_notepad.json"].orEmpty().contains("draft") }
    }

    @Test
    fun theMobileDataSettingSyncsOnWifi() = mobileDataSettingSyncs(wifi = true)

    @Test
    fun theMobileDataSettingSyncsOnMobileData() = mobileDataSettingSyncs(wifi = false)

    @Test
    fun switchingToAnotherAccountRestoresThatAccountsNotes() {
        // The other account's backup, uploaded before this device's backup starts.
        System.setProperty("notes.signin.email", "other@example.com")
        // The other account signs in first and uploads its note with id 7 before this account's
        // backup has uploaded anything.
        signIn()
        val entity = PopulatedNoteEntity(note("holiday").copy(id = 7).toNoteEntity(), emptyList(), emptyList())
        assertTrue(DriveProvider.instance!!.uploadJson(listOf(entity), "ac_notes_notepad.json", "appDataFolder", null) {}.isSuccess)

        // Switching back to the main email and signing in again starts this account's backup,
        // which receives "draft".
        System.setProperty("notes.signin.email", email)
        signIn()
        val controller = component.createNoteService()
        runBlocking { controller.saveNote(null, note("draft")) }
        await("the upload") { remote()["ac_notes_notepad.json"].orEmpty().contains("draft") }

        System.setProperty("notes.signin.email", "other@example.com")
        signIn()
        // Signing in to the other account again restores its "holiday" note into the local notes.
        await("the other account's note") { runBlocking { controller.observeNotes().first() }.any { it.title == "holiday" } }
    }

    @Test
    fun aSyncPurgesNotesDeletedTwoWeeksAgo() {
        // One day in milliseconds: 86,400,000.
        val day = 24 * 3600 * 1000L
        val now = System.currentTimeMillis()
        val noteDao = component.providerF.get() as app.notes.query.NoteRelationDao
        // deletedAt is set daysAgo days plus one minute in the past; for 15 days that is now minus
        // 1,296,000,000 minus 60,000 ms, and the extra minute keeps each age clearly past its day
        // count.
        fun deleted(id: Long, daysAgo: Int) = note("gone $daysAgo").copy(id = id).toNoteEntity()
            .copy(deletedAt = Instant.fromEpochMilliseconds(now - daysAgo * day - 60_000))
        // Inserted through the DAO from providerF, which bypasses the service, so both rows exist
        // only as deleted notes.
        runBlocking { noteDao.insertNotes(listOf(deleted(1, 15), deleted(2, 13))) }
        val backup = component.providerL.get() as BackupSyncer

        signIn()
        // The note deleted 15 days ago must be purged while the one deleted 13 days ago stays, so
        // the cutoff lies between the two.
        await("the purge") { runBlocking { noteDao.getPopulatedNoteById(1) } == null }
        assertTrue(runBlocking { noteDao.getPopulatedNoteById(2) } != null)
        assertEquals(BackupNetwork.WIFI, backup.getBackupNetworkType())
    }
}
