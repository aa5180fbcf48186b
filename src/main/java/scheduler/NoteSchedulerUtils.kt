/*
 * Keeps the reminders' shared state and builds their notification channel.
 */
package scheduler

import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.lifecycle.MutableLiveData

/** The reminders' shared state: AlarmReceiver posts here the id of the note whose reminder fired. */
object NoteSchedulerUtils {
    val reminderLiveData = MutableLiveData<Long?>()
}

/** The reminders' notification channel [id], shown under that name. */
fun createChannel(id: String): NotificationChannel =
    NotificationChannel(id, id.replace('_', ' '), NotificationManager.IMPORTANCE_HIGH)
