package app.widget

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads one boolean through ContextLoader on each call and stores it in flag.
 */
class LoadFlagCoroutine(
	private val context: Context,
	private val flag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// The flag is read on the IO dispatcher, then published to the state.
		flag.value = withContext(Dispatchers.IO, ContextLoader(context, null) as suspend CoroutineScope.() -> Boolean)
	}
}
