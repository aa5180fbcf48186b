/*
 * Exposes the note service so that the widget code can fetch it from the singleton graph without
 * being injected.
 */
package app.widget2;

import backup.BackupController;

/**
 * An entry point of the singleton graph (AppComponent implements it) for the widgets: the note
 * service that the note widgets read their notes from.
 */
public interface WidgetUpdateEntryPoint {
    BackupController createNoteService();
}
