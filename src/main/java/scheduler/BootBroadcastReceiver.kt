/*
 * Injects a boot receiver by hand. On the first broadcast that has a context, it reaches the Hilt
 * component through the application and injects itself. Later broadcasts skip this step.
 */
package scheduler

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.lanvavia.notes.alarm.RebootReceiver
import dagger.hilt.internal.GeneratedComponentManagerHolder
import receivers.ReceiverEntryPoint

/** RebootReceiver's base: injects it from the application's graph on its first broadcast. */
abstract class BootBroadcastReceiver : BroadcastReceiver() {
    private var injected = false

    override fun onReceive(context: Context?, intent: Intent?) {
        if (!injected && context != null) {
            // The application must implement GeneratedComponentManagerHolder and its component
            // must implement ReceiverEntryPoint; otherwise these casts throw.
            val holder = context.applicationContext as GeneratedComponentManagerHolder
            (holder.generatedComponent() as ReceiverEntryPoint).injectRebootReceiver(this as RebootReceiver)
            injected = true
        }
    }
}
