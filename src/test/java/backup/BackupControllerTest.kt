/*
 * Robolectric tests drive the note service from the app's DI component and check what it stores,
 * which Firebase Analytics events it logs, and what it does to backup state, alarms and media
 * files. Each test saves a note built by note() and reads it back through getNote, observeNotes or
 * the raw DAO. events counts log lines, so each count covers everything logged so far in that
 * test. Timed loops wait for work the service finishes on other threads or posts to the main
 * looper.
 */
package backup

import android.app.AlarmManager
import android.content.Context
import android.os.Looper
import app.di.AppComponent
import app.model.ColorCategory
import app.model.Media
import app.model.MediaType
import app.model.Note
import app.model.NoteType
import app.model.Task
import com.lanvavia.notes.NoteApp
import common.AppHelper
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class BackupControllerTest {
    /**
     * Robolectric builds a new application for each test, so the component, service and backup
     * object below are taken anew every time.
     */
    private val app = RuntimeEnvironment.getApplication() as NoteApp
    private val component = app.generatedComponent() as AppComponent
    private val controller = component.createNoteService()
    private val backup = component.providerL.get() as AppHelper
    /**
     * A fixed creation time, 1,000,000 ms after the epoch, lets tests check that an edit keeps
     * dateCreated and moves dateModified past it.
     */
    private val created = Instant.fromEpochMilliseconds(1_000_000)

    /**
     * An unsaved note with id 0; passed to saveNote with a null previous note, it is inserted and
     * gets a positive id.
     */
    private fun note(title: String, tasks: List<Task> = emptyList(), media: List<Media> = emptyList()) = Note(
        id = 0, title = title, content = "text", htmlContent = "<p>text</p>", dateCreated = created,
        dateModified = created, type = NoteType.TASK, category = ColorCategory.RED, isPinned = true,
        reminderTime = null, taskList = tasks, mediaList = media, isArchived = false, isTrash = false, isLocked = false,
    )

    /**
     * Counts the messages logged under the FirebaseAnalytics tag whose text contains name; this is
     * how the tests see which analytics events were sent.
     */
    private fun events(name: String) = ShadowLog.getLogsForTag("FirebaseAnalytics").count { name in it.msg }

    @Test
    fun aSavedNoteReadsBackWithItsTasksAndAnEditDropsARemovedTask(): Unit = runBlocking {
        // Orders 0, 1 and 2 go in; the blank second task is expected to be dropped, so "eggs"
        // moves from order 2 to order 1.
        val tasks = listOf(Task(11, 0, "milk", 0, false), Task(12, 0, "", 1, false), Task(13, 0, "eggs", 2, true))
        val id = controller.saveNote(null, note("shopping", tasks))
        assertTrue(id > 0)
        val saved = controller.getNote(id)!!
        assertEquals("shopping", saved.title)
        assertEquals(created, saved.dateCreated)
        assertEquals(ColorCategory.RED, saved.category)
        // The blank task is not kept, and the rest are numbered in order.
        assertEquals(listOf("milk" to 0, "eggs" to 1), saved.taskList.sortedBy { it.order }.map { it.title to it.order })
        assertEquals(1, events("note_saved"))
        // The write marks the backup changed.
        // The backup manager takes the mark on the main thread, then reloads its settings.
        withTimeout(5_000) {
            // Each pass runs the queued main-looper work, then waits 10 ms so background
            // coroutines can post more; the 5 s timeout fails the test if the flag never sets.
            while (!backup.backupSettings.value.hasContentChange) { shadowOf(Looper.getMainLooper()).idle(); kotlinx.coroutines.delay(10) }
        }

        // Passing the stored note as the previous one edits it in place, so the same id comes back
        // and the task list keeps only "eggs".
        assertEquals(id, controller.saveNote(saved, saved.copy(taskList = saved.taskList.filter { it.title == "eggs" })))
        val edited = controller.getNote(id)!!
        assertEquals(listOf("eggs"), edited.taskList.map { it.title })
        assertEquals(created, edited.dateCreated)
        assertTrue(edited.dateModified > created)
    }

    @Test
    fun archiveTrashRestoreAndLockSetTheFlagsAndCancelTheReminder() = runBlocking {
        val id = controller.saveNote(null, note("plan"))
        // The reminder is an hour past the real clock, so it lies in the future and can be
        // scheduled.
        val reminder = controller.getNote(id)!!.copy(reminderTime = Instant.fromEpochMilliseconds(System.currentTimeMillis() + 3_600_000))
        controller.saveNote(controller.getNote(id), reminder)
        val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // The alarm is scheduled here and checked to be the only one, so the later count of zero
        // shows that archiving cancelled it.
        component.createBuildInfo().schedule(reminder)
        assertEquals(1, alarms.scheduledAlarms.size)

        controller.archiveNotes(listOf(controller.getNote(id)!!), true)
        // Read through observeNotes rather than getNote; first() takes the current list, and
        // archived notes are still in it.
        var stored = controller.observeNotes().first().single { it.id == id }
        assertTrue(stored.isArchived)
        assertNull(stored.reminderTime)
        assertEquals(0, alarms.scheduledAlarms.size)

        controller.recycleNotes(listOf(stored), true)
        stored = controller.getNote(id)!!
        assertTrue(stored.isTrash)
        assertFalse(stored.isArchived)
        assertEquals(1, events("note_recycled"))

        // Recycling with false restores from trash and logs note_restored; the lock is then
        // applied to a fresh read, so it carries the restored flags.
        controller.recycleNotes(listOf(stored), false)
        controller.lockNotes(true, listOf(controller.getNote(id)!!))
        stored = controller.getNote(id)!!
        assertFalse(stored.isTrash)
        assertTrue(stored.isLocked)
        assertEquals(1, events("note_restored"))
    }

    @Test
    fun deletingForeverHidesTheNoteDeletesItsFilesAndKeepsAMarkedRowForTheBackup() = runBlocking {
        // MediaStorage from providerJ creates the file in the app's storage, and the written text
        // gives it content to delete.
        val storage = component.providerJ.get() as MediaStorage
        val file = storage.createMediaFile("photo.jpg", "image/jpeg")!!.apply { writeText("jpeg") }
        val media = Media(file.path, 0, "image/jpeg", MediaType.IMAGE, created, 0, null)
        val id = controller.saveNote(null, note("old", media = listOf(media)))
        assertEquals(listOf(file.path), controller.getNote(id)!!.mediaList.map { it.path })

        // Deleting forever drops the note from observeNotes, but keeps the row with deletedAt set
        // so a later backup can carry the deletion.
        controller.DeleteNotesMedia(listOf(controller.getNote(id)!!))
        assertTrue(controller.observeNotes().first().none { it.id == id })
        // The files are removed off the calling coroutine, so the test polls every 10 ms for up to
        // 5 s.
        withTimeout(5_000) { while (File(file.path).exists()) kotlinx.coroutines.delay(10) }
        // The raw DAO row is read because the service no longer returns the note; both the note
        // and its media must carry deletedAt.
        val row = controller.dataSource.noteDao.getPopulatedNoteById(id)
        assertNotNull(row!!.note.deletedAt)
        assertNotNull(row.mediaList.single().deletedAt)
        assertEquals(1, events("note_deleted"))
    }
}
