/*
 * Dispatches one argument to a view model action chosen by t: kind 0 replaces the home filter, and
 * any other kind adds a media item. context must be the view model that matches t, or the cast
 * throws ClassCastException.
 */
package actions

import androidx.lifecycle.viewModelScope
import app.analytics.trackEvent
import app.media.MediaViewModel
import app.model.Media
import app.model.Note
import notes.state.Success
import app.settings.LockSettingsViewModel
import app.settings.ThemeSettingsViewModel
import app.theme.AppTheme
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ViewModelActionHandler(
    val t: Int,
    private val context: Any
): (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (t) {
            0 -> {
                val filter = p1 as NoteFilter
                (context as HomeViewModel).filterState.update { filter }
            }
            // Kinds 1 and 2 (app lock, theme) are app.ui5.SettingsViewModel's toggleAppLocked and
            // setTheme.
            // Kind 3 (toggle a note's selection) is app.notes.NotesViewModel's toggleSelected.

            else -> {
                val image = p1 as Media

                with(context as MediaViewModel) {
                    // The add runs in a coroutine on viewModelScope, so it may finish after invoke
                    // returns and does not run if the scope is already cancelled.
                    viewModelScope.launch {
                        images.add(image)
                    }
                }
            }
        }

    }
}
