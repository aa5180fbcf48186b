/*
 * Drives AlarmManager for note reminders. schedule and restoreNotes both build the alarm through
 * schedule. cancel rebuilds the same PendingIntent for each note, so the system can match the
 * pending alarm and drop it.
 */
package scheduler

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import app.model.Note

/**
 * Sets and cancels the alarms of note reminders; AlarmReceiver posts the reminder when one fires.
 * The graph builds it as createBuildInfo(); BackupController knows it as Settings, NoteViewModel as
 * AttachmentStore.
 */
class AlarmScheduler(private val context: Context) {
    private val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    /** One alarm per note: the note's id picks the pending intent, so a new time replaces the old. */
    private fun alarmIntent(note: Note): PendingIntent {
        // The receiver is named by its class string. The title and id travel as extras for the
        // reminder the receiver posts.
        val intent = Intent().setClassName(context, "com.lanvavia.notes.alarm.AlarmReceiver")
            .putExtra("extra_message", note.title)
            .putExtra("extra_id", note.id)
        // FLAG_UPDATE_CURRENT replaces the extras of a matching pending intent, so a renamed
        // note's reminder carries the new title. From API 31 a mutability flag is required.
        return PendingIntent.getBroadcast(
            context, note.id.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    fun schedule(note: Note) {
        // A note with no reminder time schedules nothing.
        val time = note.reminderTime?.toEpochMilliseconds() ?: return
        // Without the exact-alarm grant (API 31+) the reminder may come a little late.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || alarmManager.canScheduleExactAlarms()) {
            alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, alarmIntent(note))
        } else {
            alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, alarmIntent(note))
        }
    }

    fun cancel(notes: List<Note>) {
        // Extras take no part in PendingIntent matching, so an outdated title still cancels the
        // note's alarm.
        notes.forEach { alarmManager.cancel(alarmIntent(it)) }
    }

    /** Notes restored from the backup get their reminders back. */
    fun restoreNotes(notes: List<Note>) {
        notes.forEach { schedule(it) }
    }
}
