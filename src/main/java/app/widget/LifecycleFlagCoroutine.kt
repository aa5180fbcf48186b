/*
 * Reloads a Compose boolean flag each time the given lifecycle is resumed, handing every load to
 * LoadFlagCoroutine.
 */
package app.widget

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class LifecycleFlagCoroutine(
	private val owner: Lifecycle,
	private val context: Context,
	private val flag: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// Suspends until the lifecycle is destroyed, cancelling an unfinished load whenever it
		// drops below RESUMED.
		owner.repeatOnLifecycle(
			Lifecycle.State.RESUMED,
			LoadFlagCoroutine(context, flag),
		)
	}
}
