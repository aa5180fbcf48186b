/*
 * Declares the injection method that fills WidgetProviderActivity's dependencies from the activity
 * component.
 */
package app.widget;

import com.lanvavia.notes.ui.widget.WidgetProviderActivity;

/**
 * The widget activities' injector in the activity component (ComponentKeyMap implements it).
 */
public interface WidgetInjector {
    void injectWidgetProviderActivity(WidgetProviderActivity activity);
}
