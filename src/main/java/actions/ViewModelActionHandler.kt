package actions

import androidx.lifecycle.viewModelScope
import app.analytics.trackEvent
import app.media.MediaViewModel
import app.model.Media
import app.model.Note
import app.notes.NotesViewModel
import notes.state.Success
import app.settings.LockSettingsViewModel
import app.settings.ThemeSettingsViewModel
import app.theme.AppTheme
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * t selects the action and the types expected for context and p1. A mismatch throws
 * ClassCastException. Every t above 3 adds media.
 */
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
            3 -> {
                val note = p1 as Note
                
                with (context as NotesViewModel) {
                    // Toggles the note's membership in the repository.
                    if (taskRepository.contains(note)) {
                        taskRepository.remove(note)
                    } else {
                        taskRepository.add(note)
                    }

                    // Only a Success state is republished. In other states the repository still
                    // changes but uiState does not.
                    when (val state = state) {
                        is Success -> {
                            uiState.value = state.copy(
                                newData = true,
                                stateHolder = taskRepository
                            )
                        }
                    }
                }
            }

            else -> {
                val image = p1 as Media

                with(context as MediaViewModel) {
                    // Runs after invoke returns and is dropped if viewModelScope is cancelled
                    // first.
                    viewModelScope.launch {
                        images.add(image)
                    }
                }
            }
        }

    }
}
