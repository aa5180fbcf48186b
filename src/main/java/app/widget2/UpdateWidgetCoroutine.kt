/*
 * Refreshes one widget for a note through NoteWidgetUpdater. mAppWidgetId must not be null, or the
 * !! throws.
 */
package app.widget2

import android.content.Context
import app.widget2.WidgetUtils as NoteWidgetUpdater
import kotlinx.coroutines.CoroutineScope

internal class UpdateWidgetCoroutine internal constructor(
    private val mContext: Context,
    private val mAppWidgetId: Int?,
    private val mNoteId: Long
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        NoteWidgetUpdater.refreshWidgetById(mContext, mAppWidgetId!!, mNoteId)
    }
}
