package app.widget2;

/**
 * An entry point of the singleton graph (AppComponent implements it) for the widgets; its readers
 * are not in the build yet.
 */
public interface WidgetUpdateEntryPoint {
}
