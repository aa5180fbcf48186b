/*
 * Routes lifecycle events to one of two handlers chosen by kind, casting first, second and third
 * differently in each. Kind 0 keeps callback in owner.callbacks only while the lifecycle is at or
 * above state, and runs owner.invalidate on each add or list removal. Any other kind reacts only
 * to ON_STOP. It calls NoteScreenController.onStop, then calls second.b only on API 34 devices
 * whose Build.BRAND matches a fixed string through Da.p_2.Y0, then logs an event.
 */
package view.lifecycle

import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsTracker
import app.events.logEvent
import app.note.NoteScreenController

class LifecycleObserverAdapter(val first: Any?, val second: Any?, val third: Any?, val kind: Int) :
    LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> {
                val owner = first as CallbackHost
                val state = second as Lifecycle.State

                // States other than CREATED, STARTED and RESUMED map to null, which no event
                // equals. With STARTED, ON_START adds the callback and ON_STOP, from
                // downFrom(STARTED), removes it; ON_DESTROY goes through owner.removeCallback
                // instead.
                val targetEvent = when (state) {
                    Lifecycle.State.CREATED -> {
                        Lifecycle.Event.ON_CREATE
                    }
                    Lifecycle.State.STARTED -> {
                        Lifecycle.Event.ON_START
                    }
                    Lifecycle.State.RESUMED -> {
                        Lifecycle.Event.ON_RESUME
                    }
                    else -> null
                }

                val callback = third as HostCallback

                val invalidate = owner.invalidate

                val list = owner.callbacks

                if (event == targetEvent) {
                    list.add(callback)
                    invalidate.run()
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    owner.removeCallback(callback)
                } else if (event == Lifecycle.Event.downFrom(state)) {
                    list.remove(callback)
                    invalidate.run()
                }
            }
            else -> {
                if (event == Lifecycle.Event.ON_STOP) {
                    (first as NoteScreenController).onStop()
                    if (Build.VERSION.SDK_INT == 34) {
                        val brand = Build.BRAND
                        if (Da.p_2.Y0(brand, "samsung", true)) {
                            (second as x0.j_2).b(8, true, true)
                        }
                    }
                    logEvent(third as AnalyticsTracker, "note_screen_on_stop")
                }
            }
        }
    }
}
