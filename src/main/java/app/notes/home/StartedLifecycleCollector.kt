package app.notes.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Each time the lifecycle reaches STARTED, reload the flag into target.
class StartedLifecycleCollector(
    private val lifecycle: Lifecycle,
    private val context: Context,
    private val target: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Suspends until the lifecycle is destroyed, cancels the load below STARTED, and reloads
        // on every return to STARTED.
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ContextValueLoader(context, target).invoke()
        }
    }
}
