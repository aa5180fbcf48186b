/*
 * Opens a widget of the chosen type, asking the launcher to pin it and falling back to the
 * tutorial when pinning fails. Java callers reach it as a static method on the WidgetUiUtils
 * facade, which it may share with other files.
 */
@file:JvmMultifileClass
@file:JvmName("WidgetUiUtils")

package app.ui4

import android.content.Context
import app.ui.AdPolicy
import app.widget2.WidgetType
import app.widget2.WidgetUtils
import cafe.adriel.voyager.navigator.Navigator

/**
 * The add-widget screen's widget, once premium or a reward allows it: the launcher is asked to pin
 * a [type] widget (a note widget comes empty and opens the note picker); where it can't pin, the
 * [tutorial] sheet shows how to add one by hand.
 */
fun openWidgetNote(context: Context, navigator: Navigator, tutorial: AdPolicy, type: WidgetType) {
    // The null third argument is passed as is; only a false result from requestPinWidget shows the
    // tutorial, while a true one leaves the outcome to the launcher.
    if (!WidgetUtils.requestPinWidget(context, type, null)) tutorial.show()
}
