package app.display

import androidx.lifecycle.ViewModel
import app.preferences.UserPreference

/** The display settings' view model, over the preferences; its screen is not in the build yet. */
class DisplayViewModel(val prefDataSource: UserPreference) : ViewModel()
