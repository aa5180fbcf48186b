/*
 * Wraps the loaded preferences so one StateFlow can carry both loaded and not-yet-loaded values.
 */
package app.preferences

import app.model.UserPreference

/** The preferences as the screens see them: PreferencesHolder until loaded, then AdEventLoaded. */
interface AdEvent

data class AdEventLoaded(val preference: UserPreference) : AdEvent
