/*
 * Writes one typed value into mutable preferences, or removes its key when the value is null, then
 * applies the edited preferences to the given player.
 */
package app.session

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences

class UpdateValueCoroutine<T>(
    private val _value: T?,
    private val key: Preferences.Key<T>,
    private val player: Player
) : suspend (MutablePreferences) -> Unit {

    override suspend fun invoke(preferences: MutablePreferences) {
        val value = _value
        // A null value clears the key instead of storing it
        if (value != null) {
            preferences[key] = value
        } else {
            preferences.remove(key)
        }
        // Runs after the edit, so the player receives the stored or removed key.
        Player.applyPreferences(player, preferences)
    }
}
