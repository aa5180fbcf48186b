package app.notes.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

// After a short delay, set the flag.
class DelayedValueSetter(
    private val value: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // Waits 100 ms; if cancelled during the wait, the flag stays unchanged.
        delay(100)
        value.value = true
    }
}
