package app.notes.home

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Each time the lifecycle reaches RESUMED, rerun the check into target.
class ResumedLifecycleCollector(
    private val lifecycle: Lifecycle,
    private val context: Context,
    private val target: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Suspends until the lifecycle is destroyed, so every pause and resume cancels and reruns
        // the check.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ContextCheckLoader(context, target).invoke()
        }
    }
}
