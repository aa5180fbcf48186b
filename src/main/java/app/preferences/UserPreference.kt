/*
 * Bridges the proto preferences file and the app's model. Every read goes through preferencesFlow,
 * which turns each stored UserPreferences into the model and uses defaults for unknown enum
 * values. preferences shares that flow eagerly on the given scope as a StateFlow starting at
 * PreferencesHolder; configFlow derives from it, and email from preferencesFlow. Writes either
 * launch an edit on the scope with ioDispatcher and return at once or, for setHasAcceptedTerms,
 * suspend until the edit is written. Both paths go through edit, which rebuilds the stored
 * message.
 */
package app.preferences

import androidx.datastore.core.DataStore
import app.model.SortOrder
import app.model.ViewType
import app.theme.ThemeColor
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import preferences.PreferencesHolder
import app.model.UserPreference as Preferences

/**
 * The preferences data source over the proto DataStore (SettingsStore in the singleton graph):
 * reads map the stored UserPreferences to the app's model, writes run on the app scope.
 */
class UserPreference(
    private val dataStore: DataStore<UserPreferences>,
    private val scope: CoroutineScope,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * Proto3 stores unset strings as empty, so the ifEmpty calls turn an empty email or pattern
     * into null, which the password screens treat as none. The hide flags are inverted into show
     * flags.
     */
    val preferencesFlow: Flow<Preferences> = dataStore.data.map { preference ->
        Preferences(
            showAddTutorial = !preference.hideAddTutorial,
            showRating = !preference.hideRating,
            noteSorting = when (preference.noteSorting) {
                // Unmatched sorting values fall back to MODIFIED_TIME, as unmatched
                // themes fall back to YELLOW and view types to GRID.
                NoteSorting.MODIFIED_TIME -> SortOrder.MODIFIED_TIME
                NoteSorting.REMINDER_TIME -> SortOrder.REMINDER_TIME
                NoteSorting.CREATED_TIME -> SortOrder.CREATED_TIME
                NoteSorting.COLOR -> SortOrder.COLOR
                else -> SortOrder.MODIFIED_TIME
            },
            theme = when (preference.appTheme) {
                AppTheme.YELLOW -> ThemeColor.YELLOW
                AppTheme.ORANGE -> ThemeColor.ORANGE
                AppTheme.BROWN -> ThemeColor.BROWN
                AppTheme.PURPLE -> ThemeColor.PURPLE
                AppTheme.BLUE -> ThemeColor.BLUE
                else -> ThemeColor.YELLOW
            },
            noteViewType = when (preference.noteViewType) {
                NoteViewType.LINEAR -> ViewType.LINEAR
                else -> ViewType.GRID
            },
            notificationDeniedPermanently = preference.notificationDeniedPermanently,
            hasSetLanguage = preference.hasSetLanguage,
            hasAcceptedTerms = preference.hasAcceptedTerms,
            isAppLocked = preference.isAppLocked,
            userEmail = preference.userEmail.ifEmpty { null },
            patternCode = preference.patternCode.ifEmpty { null },
        )
    }

    /** PreferencesHolder until the store is first read. */
    val preferences: StateFlow<AdEvent> = preferencesFlow.map<Preferences, AdEvent>(::AdEventLoaded)
        .stateIn(scope, SharingStarted.Eagerly, PreferencesHolder)

    /** Null until the store is first read. */
    val configFlow: Flow<AdEvent?> = preferences.map { it as? AdEventLoaded }

    /**
     * userEmail was made null for an empty stored value, so orEmpty turns it back into an empty
     * string here.
     */
    val email: Flow<String> = preferencesFlow.map { it.userEmail.orEmpty() }

    /** Applies transform to the stored preferences, on the app scope. */
    fun update(transform: (UserPreferencesBuilder) -> Unit) {
        // The caller does not wait. DataStore's updateData applies each change to the latest
        // stored value, and a failure surfaces in the launched coroutine, not at the call.
        scope.launch(ioDispatcher) { edit(transform) }
    }

    fun setNoteSorting(sortOrder: SortOrder) = update { noteSortingBuilder ->
        // This when is exhaustive, so adding a SortOrder constant fails to compile here
        // until it is mapped. setAppTheme works the same way for ThemeColor.
        val sortOrder = when (sortOrder) {
            SortOrder.MODIFIED_TIME -> NoteSorting.MODIFIED_TIME
            SortOrder.CREATED_TIME -> NoteSorting.CREATED_TIME
            SortOrder.REMINDER_TIME -> NoteSorting.REMINDER_TIME
            SortOrder.COLOR -> NoteSorting.COLOR
        }
        // The builder is changed in place; edit builds and stores it after this lambda returns.
        noteSortingBuilder.setNoteSorting(sortOrder)
    }

    fun setNoteViewType(viewType: ViewType) = update { viewSettingsBuilder ->
        val viewMode = when (viewType) {
            // Every view type other than LINEAR, including any added later, maps to GRID.
            ViewType.LINEAR -> NoteViewType.LINEAR
            else -> NoteViewType.GRID
        }
        viewSettingsBuilder.setNoteViewType(viewMode)
    }

    fun setAppTheme(themeColor: ThemeColor) = update { builder ->
        val theme = when (themeColor) {
            ThemeColor.ORANGE -> AppTheme.ORANGE
            ThemeColor.YELLOW -> AppTheme.YELLOW
            ThemeColor.BROWN -> AppTheme.BROWN
            ThemeColor.PURPLE -> AppTheme.PURPLE
            ThemeColor.BLUE -> AppTheme.BLUE
        }
        builder.setAppTheme(theme)
    }

    /**
     * Unlike the setters above, this suspends until the store has written the change.
     */
    suspend fun setHasAcceptedTerms() {
        edit { it.setHasAcceptedTerms() }
    }

    private suspend fun edit(transform: (UserPreferencesBuilder) -> Unit) {
        // If transform throws, updateData stores nothing and rethrows, so the file keeps its
        // previous preferences.
        dataStore.updateData { (it.toBuilder() as UserPreferencesBuilder).apply(transform).build() }
    }
}
