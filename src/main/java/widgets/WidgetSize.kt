/*
 * Offers every widget type, in declaration order, as the list of widget sizes.
 */
package widgets

import app.widget2.WidgetType

/** The home-screen widgets that the add-widget screen offers: the widget kinds. */
typealias WidgetSize = WidgetType

val widgetSizes: List<WidgetSize> = WidgetType.entries
