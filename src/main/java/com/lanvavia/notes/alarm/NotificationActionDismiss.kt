package com.lanvavia.notes.alarm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat

/** The reminder notification's close action: cancels the notification whose id is in `_ID_`. */
class NotificationActionDismiss : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        NotificationManagerCompat.from(context).cancel(intent.getIntExtra("_ID_", -1))
    }
}
