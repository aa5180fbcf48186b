package app.widget;

/**
 * The widget activities' injector in the activity component (ComponentKeyMap implements it);
 * those activities are not in the build yet.
 */
public interface WidgetInjector {
}
