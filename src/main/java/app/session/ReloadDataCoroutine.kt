/*
 * Reads the first snapshot of the owner's data store and applies a mutable copy of it back to that
 * owner.
 */
package app.session

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

class ReloadDataCoroutine(private val savedOwner: Player) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val preferences = savedOwner.dataStore.data.first()
        Player.applyPreferences(savedOwner, preferences.toMutablePreferences())
    }
}
