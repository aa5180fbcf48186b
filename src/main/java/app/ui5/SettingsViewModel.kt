package app.ui5

import androidx.lifecycle.ViewModel
import analytics.Analytics
import app.preferences.UserPreference

class SettingsViewModel(
    val userPreference: UserPreference,
    val analyticsHelper: Analytics
) : ViewModel() {
    /**
     * Exposes the stored notes flow as is, without caching or transformation.
     */
    val notesFlow = userPreference.notesFlow
}
