package app.notes.home

import android.content.Context
import app.ads.isSubscribed
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Reads the premium flag on the IO dispatcher and stores it in target.
class ContextCheckLoader(
    private val context: Context,
    private val target: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // The check runs on IO so it does not block the caller's thread.
        val v = withContext(Dispatchers.IO) {
            isSubscribed(context)
        }
        // Throws ClassCastException if the check returns anything but a Boolean.
        target.value = v as Boolean
    }
}
