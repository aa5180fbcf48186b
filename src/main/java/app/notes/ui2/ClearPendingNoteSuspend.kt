/*
 * Shows a snackbar with parentIdKey, then sets imageUri to null only if it still holds fieldType,
 * the event this action was built for.
 */
package app.notes.ui2

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ClearPendingNoteSuspend(
    private val noteManager: SnackbarHostState,
    private val parentIdKey: String,
    private val fieldType: SnackbarEvent,
    private val imageUri: MutableState<SnackbarEvent?>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the snackbar is dismissed, so the check below runs only after that.
        noteManager.showSnackbar(parentIdKey)
        // Clear the event only if no newer one replaced it meanwhile
        if (imageUri.value === fieldType) {
            imageUri.value = null
        }
    }
}
