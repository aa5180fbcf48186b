/*
 * Asks the launcher to pin a note widget and redraws widgets already placed. Pinning picks the
 * receiver for the WidgetType and attaches a broadcast to WidgetSuccessReceiver that carries the
 * note id and the type name. Refreshing one widget checks its AppWidget id, runs LoadNoteCoroutine
 * for its Glance id on the IO dispatcher, and then updates only that widget.
 */
package app.widget2

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.lanvavia.notes.widget.WidgetNoteReceiver
import com.lanvavia.notes.widget.WidgetNoteSmallReceiver
import com.lanvavia.notes.widget.WidgetSuccessReceiver
import com.lanvavia.notes.widget.WidgetToolbarReceiver
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.updateAll
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

object WidgetUtils {
    /**
     * Запрашивает закрепление виджета на рабочем экране.
     * @param context Контекст.
     * @param widget Тип виджета для закрепления.
     * @param id Идентификатор заметки, передаётся в интент успешного закрепления.
     * @return Результат запроса закрепления; false, если закрепление не поддерживается или запрос завершился ошибкой.
     */
    @JvmStatic
    fun requestPinWidget(context: Context, widget: WidgetType, id: Long?): Boolean {
        // The when has no else branch, so a new WidgetType constant will not compile until it gets
        // a receiver here.
        val receiverClass = when (widget) {
            WidgetType.NOTE -> WidgetNoteReceiver::class.java
            WidgetType.NOTE_SMALL -> WidgetNoteSmallReceiver::class.java
            WidgetType.TOOLBAR -> WidgetToolbarReceiver::class.java
        }

        val appWidgetManager = context.getSystemService(Context.APPWIDGET_SERVICE) as AppWidgetManager
        // When the launcher cannot pin widgets, false is returned without building any intent.
        return if (appWidgetManager.isRequestPinAppWidgetSupported) {
            runCatching {
                val myProvider = ComponentName(context, receiverClass)
                val successIntent = Intent(context, WidgetSuccessReceiver::class.java).apply {
                    putExtra("extra_note_id", id)
                    putExtra("extra_widget_type", widget.name)
                }
                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for every call
                // and replaces its extras with the latest id and type. FLAG_MUTABLE lets the
                // system add the new widget's id to it.
                val successPendingIntent = PendingIntent.getBroadcast(
                    context,
                    0,
                    successIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                )
                // The result only says the request reached the launcher. An exception anywhere in
                // this block is logged and becomes false through getOrDefault.
                appWidgetManager.requestPinAppWidget(myProvider, null, successPendingIntent)
            }.onFailure { exception ->
                val logger = Timber.tag("WidgetUtils")
                logger.e(exception)
            }.getOrDefault(false)
        } else false
    }

    suspend fun refreshWidgetById(context: Context, pinnedWidgetId: Int, noteId: Long) {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        val appWidgetInfo = appWidgetManager.getAppWidgetInfo(pinnedWidgetId)

        // An unknown id fails here, before any Glance lookup or loading.
        if (appWidgetInfo == null)
        {
            throw IllegalArgumentException("Invalid AppWidget ID.")
        }

        val glanceId = GlanceAppWidgetManager(context).getGlanceIdBy(pinnedWidgetId)

        withContext(Dispatchers.IO) {
            // withContext suspends until this call returns, so the update below starts only after
            // it.
            LoadNoteCoroutine(
                context,
                glanceId,
                noteId
            )(this)
        }

        // Only the widget class that the id belongs to draws it: the id has one session, which
        // the other class would take over.
        if (appWidgetInfo.provider.className == WidgetNoteSmallReceiver::class.java.name) TaskNoteWidget().update(context, glanceId)
        else NoteListWidget().update(context, glanceId)
    }

    /**
     * Unlike refreshWidgetById, this runs no loading step and redraws the two classes one after
     * the other.
     */
    suspend fun refreshWidgets(context: Context) {
        NoteListWidget().updateAll(context)
        TaskNoteWidget().updateAll(context)
    }
}
