/*
 * Exposes stored user preferences and turns choices made in settings into preference writes. Lock
 * and theme changes also send an analytics event that carries the new value. Sort order and view
 * type are written without any tracking.
 */
package app.ui5

import androidx.lifecycle.ViewModel
import analytics.Analytics
import app.model.SortOrder
import app.model.ViewType
import app.preferences.UserPreference
import app.theme.ThemeColor
import app.ui.compose4.trackEvent

class SettingsViewModel(
    val userPreference: UserPreference,
    val analyticsHelper: Analytics
) : ViewModel() {
    /**
     * Exposes the stored preferences flow as is, without caching or transformation.
     */
    val notesFlow = userPreference.preferences

    fun toggleAppLocked(locked: Boolean) {
        userPreference.update { it.setIsAppLocked(locked) }
        // The event is sent after the update call, with the boolean passed through unchanged.
        analyticsHelper.trackEvent("app_locked", "locked" to locked)
    }

    fun setTheme(theme: ThemeColor) {
        userPreference.setAppTheme(theme)
        // The theme is reported by its enum name rather than by the object itself.
        analyticsHelper.trackEvent("app_theme_changed", "theme" to theme.name)
    }

    fun setSortOrder(sortOrder: SortOrder) = userPreference.setNoteSorting(sortOrder)

    fun setViewType(viewType: ViewType) = userPreference.setNoteViewType(viewType)
}
