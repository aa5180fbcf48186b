/*
 * Holds the main screen's preference stream and a Compose state for the calendar's picked date.
 * Date changes go straight to that state, and the tutorial flag is written through
 * UserPreference.update.
 */
package app.home

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import app.preferences.AdEvent
import app.preferences.UserPreference
import common.AppHelper
import kotlinx.coroutines.flow.StateFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/**
 * The main screen's view model (MainScreenDestination's MainViewModel): the preferences, and the
 * date picked on the calendar page, today at first.
 */
class HomeViewModel(val prefDataSource: UserPreference, val backupRepository: AppHelper) : ViewModel() {

    /**
     * The preferences flow, exposed as is under this name with no mapping.
     */
    val adEvent: StateFlow<AdEvent> = prefDataSource.preferences

    // A Compose state: the main screen reads its value as it composes, and recomposes when it changes.
    val selectedDate = mutableStateOf(Clock.System.todayIn(TimeZone.currentSystemDefault()))

    fun onDateSelected(date: LocalDate) {
        selectedDate.value = date
    }

    /** The add-note tutorial is shown until the user dismisses it once. */
    fun dismissAddTutorial() {
        prefDataSource.update { it.setHideAddTutorial(true) }
    }
}
