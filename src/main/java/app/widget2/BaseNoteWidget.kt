package app.widget2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.produceState
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.glance.GlanceId
import androidx.glance.action.Action
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.action.actionStartActivity
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.provideContent
import androidx.glance.currentState
import androidx.glance.state.PreferencesGlanceStateDefinition
import app.widget2.WidgetUpdateEntryPoint as BaseWidgetEntryPoint
import app.model.Note
import backup.BackupController as NotesRepository
import com.lanvavia.notes.ui.MainActivity
import com.lanvavia.notes.ui.widget.WidgetProviderActivity
import dagger.hilt.android.EntryPointAccessors

/**
 * Shared base for note widgets. It loads the note whose id is stored in this widget's state, and
 * subclasses draw it through drawContent.
 */
abstract class BaseNoteWidget : GlanceAppWidget(2131493258) {

    /**
     * Preferences-backed state, so NOTE_ID_KEY can be read with currentState and written with
     * updateAppWidgetState.
     */
    override val stateDefinition = PreferencesGlanceStateDefinition

    @Composable
    abstract fun drawContent(appWidgetId: Int, note: Note?)

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        // Obtained through the application's Hilt entry point instead of being injected. It is
        // created once per provideGlance call.
        val noteRepository = createNoteService(context)
        val manager = GlanceAppWidgetManager(context)
        provideContent {
            val appWidgetId = manager.getAppWidgetId(id)
            val noteId = currentState(NOTE_ID_KEY)
            // Keyed on noteId, so the note reloads when the stored id changes, and follows the
            // note's edits while the widget's session runs. The value stays null while loading
            // and when no id is stored, so drawContent must handle null.
            val note = produceState<Note?>(null, noteId) {
                noteId?.let { noteRepository.modifiedSince(it).collect { note -> value = note } }
            }.value
            drawContent(appWidgetId, note)
        }
    }

    /**
     * Needs an application-level context, because the entry point is read from the application
     * component.
     */
    private fun createNoteService(context: Context): NotesRepository {
        val component =
            EntryPointAccessors.fromApplication(context.applicationContext, BaseWidgetEntryPoint::class.java)
        return component.createNoteService()
    }

    companion object {
        /** Widget state key holding the id of the note the widget shows. */
        val NOTE_ID_KEY = longPreferencesKey("_note_id_")

        /**
         * Carries the app widget id to WidgetProviderActivity.
         */
        val WIDGET_NOTE_KEY = ActionParameters.Key<Int>("_extra_widget_note_key_")
        /**
         * Together with NOTE_LOCKED_EXTRA, this is sent to MainActivity so it can open the tapped
         * note with its lock flag: the id as text, under the key that MainActivity's launch reads.
         */
        val NOTE_ID_EXTRA = ActionParameters.Key<String>("_extra_note_id_new_")
        val NOTE_LOCKED_EXTRA = ActionParameters.Key<Boolean>("_extra_note_locked_")

        @JvmStatic
        fun createWidgetAction(appWidgetId: Int): Action = actionStartActivity<WidgetProviderActivity>(
            actionParametersOf(WIDGET_NOTE_KEY to appWidgetId)
        )

        @JvmStatic
        fun createNoteAction(note: Note): Action {
            println("MainActivity_Note ::::: BaseNoteWidget ")
            return actionStartActivity<MainActivity>(
                actionParametersOf(
                    NOTE_ID_EXTRA to note.id.toString(),
                    NOTE_LOCKED_EXTRA to note.isLocked
                )
            )
        }
    }
}
