/*
 * Turns an alarm broadcast into a reminder notification. onReceive requires a context, an intent,
 * a non-null "extra_message" and a non-negative "extra_id"; otherwise nothing happens.
 * notifyReminder creates the channel, builds a tap intent to MainActivity carrying the id, and a
 * dismiss broadcast to NotificationActionDismiss. It then publishes the id through
 * NoteSchedulerUtils.reminderLiveData and posts the notification only when
 * hasNotificationPermission allows. One random request code serves both pending intents and the
 * notification id.
 */
package com.lanvavia.notes.alarm

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.lanvavia.notes.R
import com.lanvavia.notes.ui.MainActivity

import kotlin.random.Random

import scheduler.NoteSchedulerUtils
import scheduler.createChannel

import utils.hasNotificationPermission

class AlarmReceiver : BroadcastReceiver() {

    /**
     * Lint cannot see the permission check that notifyReminder performs through
     * hasNotificationPermission before notify.
     */
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context?, intent: Intent?) {
        if (context != null && intent != null) {
            val message = intent.getStringExtra("extra_message")
            if (message != null) {
                // A missing extra yields the default -1, and takeIf turns that or any negative id
                // into null, so only ids of 0 or more go on.
                val id = intent.getLongExtra("extra_id", -1L).takeIf { it >= 0L }
                if (id != null) {
                    notifyReminder(context, message, id)
                }
            }
        }
    }

    private fun notifyReminder(
        context: Context,
        message: String,
        id: Long
    ) {
        logNoteScheduler("AlarmReceiver, notifyReminder")
        try {
            val notificationManager: NotificationManagerCompat =
                NotificationManagerCompat.from(context)
            // A fresh random code per alarm gives each reminder its own notification and pending
            // intents instead of replacing the previous ones; abs leaves Int.MIN_VALUE negative.
            val requestCode: Int = Math.abs(Random.nextInt())


            // Channels exist from API 26; creating one that already exists leaves it unchanged.
            if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                createChannel("Task_Reminder").also {
                    if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(it)
                    }
                }
            }

            println("MainActivity_Note :::: Notification before :::: id :::: $id :::: message :::: $message")
            val strId = id.toString()
            println("MainActivity_Note :::: Notification before1 :::: id :::: $id :::: message :::: $strId")
            val mainActivityIntent = Intent(context, MainActivity::class.java)


            // If MainActivity is already on top, this intent goes to that instance instead of
            // starting a new one.
            mainActivityIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The same id is sent twice: as a String under one key and as a Long under the other.
            mainActivityIntent.putExtra("_extra_note_id_new_", strId)
            mainActivityIntent.putExtra("_extra_note_id_", id)

            // pending intent to go to app
            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                context,
                requestCode,
                mainActivityIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // cancel notification intent
            val intentCancel = Intent(context, NotificationActionDismiss::class.java)
            // The dismiss broadcast carries the notification id that notify uses below.
            intentCancel.putExtra("_ID_", requestCode)
            val pendingIntentCancel: PendingIntent = PendingIntent.getBroadcast(
                context,
                requestCode,
                intentCancel,
                PendingIntent.FLAG_IMMUTABLE
            )


            println("MainActivity_Note :::: Notification after :::: id :::: $id :::: message :::: $message")
            // Setting LiveData.value only works on the main thread, which is where onReceive runs.
            NoteSchedulerUtils.reminderLiveData.value = id

            // Auto-cancel removes the notification when it is tapped; the close action has no icon
            // (0).
            val builder =
                NotificationCompat.Builder(context, "Task_Reminder")
                    .setContentTitle(message)
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.follow_system_default_icon_vector)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .addAction(0, context.getString(R.string.close_txt), pendingIntentCancel)
                    .build()

            if (hasNotificationPermission(context)) {
                notificationManager.notify(
                    requestCode,
                    builder
                )
            }
        } catch (e: Exception) {
            // Any failure is logged and swallowed, so a bad reminder cannot crash the receiver.
            logNotificationSender(e)
            e.printStackTrace()
        }
    }
}
