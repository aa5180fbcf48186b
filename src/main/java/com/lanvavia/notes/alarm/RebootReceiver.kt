/*
 * Re-registers note reminders after the device boots, because scheduled alarms do not survive a
 * restart. super.onReceive runs before the injected repository and scheduler are used. For any of
 * the listed boot actions, a coroutine on the IO scope reads the current notes once. It keeps
 * those whose reminder is no more than two minutes in the past and schedules each of them.
 */
package com.lanvavia.notes.alarm

import android.content.Context
import android.content.Intent

import backup.BackupController

import javax.inject.Inject

import kotlin.time.Duration.Companion.minutes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import scheduler.AlarmScheduler
import scheduler.BootBroadcastReceiver

class RebootReceiver : BootBroadcastReceiver() {
    /**
     * This scope is never cancelled, so the launched work is not tied to onReceive returning.
     */
    private val scope =
        CoroutineScope(Dispatchers.IO)

    @Inject
    lateinit var noteRepository: BackupController
    @Inject
    lateinit var alarmScheduler: AlarmScheduler

    override fun onReceive(context: Context?, intent: Intent?) {
        super.onReceive(context, intent)
        logNotification("onReceive, ${intent?.action}")
        if (context != null && intent != null) {
            // Covers normal boot, reboot, locked direct-boot and two vendor quick-boot actions;
            // any other action is ignored.
            when (intent.action) {
                Intent.ACTION_BOOT_COMPLETED,
                Intent.ACTION_REBOOT,
                Intent.ACTION_LOCKED_BOOT_COMPLETED,
                "com.htc.intent.action.QUICKBOOT_POWERON",
                "android.intent.action.QUICKBOOT_POWERON" -> {
                    scope.launch {
                        rescheduleNotes()
                    }
                }
            }
        }
    }

    private suspend fun rescheduleNotes() {
        try {
            // Only the first emission is read; a flow that ends without emitting gives null, which
            // becomes an empty list.
            val notes = noteRepository.observeNotes()
                .firstOrNull()
                .orEmpty()
                .filter { note ->
                    val reminder = note.reminderTime ?: return@filter false
                    val now = kotlinx.datetime.Clock.System.now()
                    // The cutoff is two minutes before now. Example: at 10:00, a reminder at 9:59
                    // is kept, one at 9:57 is dropped, and notes with no reminder are always
                    // dropped.
                    val oneMinuteAgo = now - 2.minutes
                    reminder > oneMinuteAgo
                }
            notes.forEach { note -> alarmScheduler.schedule(note) }
            logNotification("schedule ${notes.size} notes")
        } catch (e: Exception) {
            // Once an exception is thrown, the remaining notes are not scheduled.
            logNotification(e)
        }
    }
}
