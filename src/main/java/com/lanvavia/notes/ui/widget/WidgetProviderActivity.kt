/*
 * onCreate reads the target widget id from the intent, stores it in a Compose int state and in the
 * companion's static selectedWidgetId, and then sets widgetComposable as content. renderScreen
 * asks AppWidgetManager which receiver owns the id to choose NOTE_SMALL or NOTE, and roots a
 * Voyager Navigator at WidgetNotePicker.
 */
package com.lanvavia.notes.ui.widget

import analytics.Analytics
import android.appwidget.AppWidgetManager
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import app.preferences.UserPreference
import app.widget.WidgetInjector
import app.widget.WidgetNotePicker
import app.widget.widgetComposable
import app.widget2.WidgetType
import cafe.adriel.voyager.navigator.Navigator
import com.lanvavia.notes.ui.Hilt_MainActivity
import com.lanvavia.notes.widget.WidgetNoteSmallReceiver
import javax.inject.Inject
import javax.inject.Provider

/**
 * The note widgets' note picker: an empty note widget's tap opens it with the widget's id
 * (BaseNoteWidget.WIDGET_NOTE_KEY); the chosen note goes into that widget.
 */
class WidgetProviderActivity : Hilt_MainActivity() {

    /**
     * A Provider defers getting the instance until get() is called.
     */
    @Inject
    lateinit var analyticsHelper: Provider<Analytics>

    @Inject
    lateinit var prefDataSource: Provider<UserPreference>

    /** The id of the widget that the picker fills; DEFAULT_INT when none came. */
    val componentManager = mutableIntStateOf(DEFAULT_INT)

    override fun inject() {
        (generatedComponent() as WidgetInjector).injectWidgetProviderActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra leaves DEFAULT_INT, the platform's INVALID_APPWIDGET_ID.
        componentManager.intValue = intent.getIntExtra("_extra_widget_note_key_", DEFAULT_INT)
        // Copied into the static so it can be read without a reference to this activity; each
        // opening overwrites it.
        selectedWidgetId = componentManager.intValue
        setContent(content = widgetComposable(this))
    }

    /** The picker for the widget [widgetId], of the kind that the widget is. */
    @Composable
    fun renderScreen(widgetId: Int) {
        // getAppWidgetInfo gives null for an id with no widget, DEFAULT_INT included, and the null
        // provider then falls through to NOTE.
        val provider = AppWidgetManager.getInstance(this).getAppWidgetInfo(widgetId)?.provider?.className
        val type = if (provider == WidgetNoteSmallReceiver::class.java.name) WidgetType.NOTE_SMALL else WidgetType.NOTE
        // An invalid id reaches the picker as null rather than as DEFAULT_INT.
        Navigator(WidgetNotePicker(widgetId.takeIf { it != DEFAULT_INT }, type))
    }

    companion object {
        const val DEFAULT_INT = AppWidgetManager.INVALID_APPWIDGET_ID

        /** The widget id of the picker opened last. */
        @JvmField
        var selectedWidgetId = DEFAULT_INT
    }
}
