/*
 * Three GlanceAppWidgetReceiver subclasses each tie one widget provider to the GlanceAppWidget
 * that draws it. WidgetSuccessReceiver reads the pinned widget's id, note id and type, then does
 * its work in AppScopes.appScope while goAsync keeps the broadcast open. There it fills the widget
 * with the note where it can, then emits the type on AppScopes.flowBuffer.
 */
package com.lanvavia.notes.widget

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import app.widget2.ActionWidget
import app.widget2.AppScopes
import app.widget2.NoteListWidget
import app.widget2.TaskNoteWidget
import app.widget2.UpdateWidgetCoroutine
import app.widget2.WidgetType
import kotlinx.coroutines.launch

/** The toolbar widget's receiver (res/xml/widget_toolbar_info.xml). */
class WidgetToolbarReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = ActionWidget()
}

/** The note widget's receiver (res/xml/widget_note_info.xml). */
class WidgetNoteReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = NoteListWidget()
}

/** The small note widget's receiver (res/xml/widget_note_small_info.xml). */
class WidgetNoteSmallReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = TaskNoteWidget()
}

/**
 * Told by the launcher that a widget that WidgetUtils.requestPinWidget asked for is on the home
 * screen: a note widget pinned with a note shows that note; then the screens waiting on
 * AppScopes.flowHolder hear of the new widget.
 */
class WidgetSuccessReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
        // A missing extra gives null; a value that is not a Long throws ClassCastException.
        val noteId = intent.getSerializableExtra("extra_note_id") as Long?
        val type = intent.getStringExtra("extra_widget_type")?.let { name -> WidgetType.entries.firstOrNull { it.name == name } }
        // goAsync lets the broadcast outlive onReceive; finish() in the finally block releases it
        // even when the update throws.
        val pending = goAsync()
        AppScopes.appScope.launch {
            try {
                // A null type passes the TOOLBAR test, so note 5 with no type for widget 12 still
                // fills the widget; a missing note or an invalid id skips the fill.
                if (noteId != null && type != WidgetType.TOOLBAR && widgetId != AppWidgetManager.INVALID_APPWIDGET_ID) {
                    UpdateWidgetCoroutine(context, widgetId, noteId)(this)
                }
                // An unknown or absent type name is reported as TOOLBAR.
                AppScopes.flowBuffer.emit(type ?: WidgetType.TOOLBAR)
            } finally {
                pending.finish()
            }
        }
    }
}
