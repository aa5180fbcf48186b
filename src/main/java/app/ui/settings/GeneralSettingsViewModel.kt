package app.ui.settings

import analytics.Analytics
import androidx.lifecycle.ViewModel
import app.preferences.UserPreference
import common.AppHelper

/** The general settings' view model; its screen is not in the build yet. */
class GeneralSettingsViewModel(
    val prefDataSource: UserPreference,
    val analyticsHelper: Analytics,
    val backupRepository: AppHelper,
) : ViewModel()
