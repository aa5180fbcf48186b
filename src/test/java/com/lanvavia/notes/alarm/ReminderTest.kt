/*
 * Checks reminders end to end under Robolectric, using the app's real component graph. The first
 * test sets a time through the editor's view model and saves. It then fires the scheduled alarm's
 * PendingIntent, which posts a notification whose content and close intents are checked. Denying
 * the notification grant, or clearing the reminder, undoes the effect. The second test saves notes
 * straight through the note service, sends a boot broadcast and reads which note ids the
 * rescheduled alarms carry.
 */
package com.lanvavia.notes.alarm

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.lifecycle.SavedStateHandle
import app.ads2.DispatchFunction
import app.di.AppComponent
import app.model.ColorCategory
import app.model.Note
import app.model.NoteType
import app.notes.ui2.NoteViewModel
import app.preferences.UserPreference
import backup.MediaStorage
import com.lanvavia.notes.NoteApp
import com.lanvavia.notes.ui.MainActivity
import common.AppHelper
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import scheduler.NoteSchedulerUtils
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val app = RuntimeEnvironment.getApplication() as NoteApp
    private val component = app.generatedComponent() as AppComponent
    /**
     * The shadows record scheduled alarms and posted notifications so the tests can read them.
     */
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /** The editor's view model for a new note, built from the graph as NoteComponentHolder builds it. */
    private fun editor() = NoteViewModel(
        Clock.System.now(), null, ColorCategory.NONE, false, NoteType.TEXT, SavedStateHandle(),
        component.createNoteService(), component.providerN.get() as UserPreference,
        component.providerJ.get() as MediaStorage, component.createBuildInfo(), component.providerL.get() as AppHelper,
    )

    /**
     * Idles the main looper until done holds, for up to 15 s of real time, sleeping 10 ms each
     * round so background threads can finish their work.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aReminderSetInTheEditorIsScheduledAndItsAlarmPostsANotificationThatOpensTheNoteOrCloses() = runBlocking {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val vm = editor()
        // The picker's confirm, a minute-exact time an hour ahead.
        val picked = (Clock.System.now() + 1.hours).toLocalDateTime(TimeZone.currentSystemDefault()).let {
            LocalDateTime(it.date, LocalTime(it.hour, it.minute))
        }
        val time = picked.toInstant(TimeZone.currentSystemDefault())
        vm.titleState.setTextAndPlaceCursorAtEnd("Call Ann")
        vm.isDateTimePickerVisible.value = true
        DispatchFunction(vm, 6).invoke(picked)
        assertFalse(vm.isDateTimePickerVisible.value)
        // join waits for the save, so the assertions below see its effects.
        vm.launchSave().join()

        // Exactly one alarm, set for the picked minute in epoch milliseconds.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(time.toEpochMilliseconds(), alarm.triggerAtTime)
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(vm.noteId, fired.getLongExtra("extra_id", -1))
        assertEquals("Call Ann", fired.getStringExtra("extra_message"))

        // The alarm goes off: the manifest's AlarmReceiver posts the reminder.
        alarm.operation!!.send()
        // Lets the broadcast receiver run before the notification is read.
        shadowOf(Looper.getMainLooper()).idle()
        val notification = notifications.allNotifications.single()
        assertEquals("Task_Reminder", notification.channelId)
        assertEquals("Call Ann", notification.extras.getString(Notification.EXTRA_TITLE))
        // The fired note id is also published on NoteSchedulerUtils.reminderLiveData.
        assertEquals(vm.noteId, NoteSchedulerUtils.reminderLiveData.value)
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, open.component!!.className)
        // The note id travels as a string extra in the open intent, while the alarm carried it as
        // a long.
        assertEquals(vm.noteId.toString(), open.getStringExtra("_extra_note_id_new_"))

        // Its close action takes it away.
        notification.actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.allNotifications.isEmpty())

        // Without the notification grant, nothing is posted.
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The same alarm is sent again, and with the grant denied no notification appears.
        alarm.operation!!.send()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(notifications.allNotifications.isEmpty())

        // Clearing the reminder (the chip's button) cancels the alarm.
        vm.reminderState.value = null
        vm.launchSave().join()
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun aBootSchedulesAgainTheRemindersStillAheadAndNotThosePast() {
        // saveNote returns each saved note's id, which is later compared with the alarms'
        // extra_id.
        val notes = component.createNoteService()
        val now = Clock.System.now()
        fun note(title: String, reminder: Instant?) = runBlocking {
            notes.saveNote(null, Note(id = 0, title = title, content = "", dateCreated = now, mediaList = emptyList()).copy(reminderTime = reminder))
        }
        val ahead = note("ahead", now + 1.hours)
        // Up to two minutes late still rings.
        val justPast = note("just past", now - 1.minutes)
        note("past", now - 10.minutes)
        note("none", null)
        // Saving through the service alone schedules no alarm; only the boot below does.
        assertTrue(alarms.scheduledAlarms.isEmpty())

        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        idleUntil { alarms.scheduledAlarms.size >= 2 }
        // Waits a further 200 ms after two alarms appear, so an unwanted third one would be
        // counted.
        Thread.sleep(200)
        val scheduled = alarms.scheduledAlarms.map { shadowOf(it.operation).savedIntent.getLongExtra("extra_id", -1) }
        assertEquals(setOf(ahead, justPast), scheduled.toSet())
        // The count check catches a note scheduled twice, which the set would hide.
        assertEquals(2, scheduled.size)
    }
}
