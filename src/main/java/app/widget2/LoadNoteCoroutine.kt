/*
 * Stores a note id in one widget's Preferences state under BaseNoteWidget.NOTE_ID_KEY and returns
 * the updated preferences. BaseNoteWidget reads that key to pick the note it loads.
 */
package app.widget2

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceId
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import kotlinx.coroutines.CoroutineScope

internal class LoadNoteCoroutine internal constructor(
    private val mContext: Context,
    private val mGlanceId: GlanceId,
    private val mNoteId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope): Preferences {
        return updateAppWidgetState(mContext, PreferencesGlanceStateDefinition, mGlanceId) { preferences ->
            preferences.toMutablePreferences().apply {
                // Overwrites any id stored before.
                this[BaseNoteWidget.NOTE_ID_KEY] = mNoteId
            }
        }
    }
}
