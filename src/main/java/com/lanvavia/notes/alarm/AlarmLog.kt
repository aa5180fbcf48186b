/*
 * Sends the reminders' log lines to logcat, all under one tag.
 */
package com.lanvavia.notes.alarm

import android.util.Log

// The reminders' log lines (tag NoteScheduler).

fun logNoteScheduler(message: String) {
    Log.d("NoteScheduler", message)
}

fun logNotification(message: String) {
    Log.d("NoteScheduler", message)
}

/**
 * Exceptions log at error level with their stack trace.
 */
fun logNotification(e: Exception) {
    Log.e("NoteScheduler", "reschedule failed", e)
}

fun logNotificationSender(e: Exception) {
    Log.e("NoteScheduler", "notify failed", e)
}
