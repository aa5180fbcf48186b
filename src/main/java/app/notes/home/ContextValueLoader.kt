package app.notes.home

import android.content.Context
import app.ads.isSubscribed
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the premium flag on the IO dispatcher and stores it in target.
class ContextValueLoader(
    private val context: Context,
    private val target: MutableState<Boolean>
) {
    suspend operator fun invoke() {
        // The load runs on IO; the state write below happens back on the caller's dispatcher.
        val v = withContext(Dispatchers.IO) {
            isSubscribed(context)
        }
        // Throws ClassCastException if the loader returns anything but a Boolean.
        target.value = v as Boolean
    }
}
