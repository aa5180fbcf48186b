/*
 * Builds NoteListViewModel instances from a NoteFilter supplied at call time, filling the other
 * arguments from the AppComponent reached through the stored provider.
 */
package app.di;

import app.notes.home.NoteFilter;
import app.notes.home.NoteListViewModel;
import app.preferences.UserPreference;
import backup.BackupController;
import common.AppHelper;

public final class SessionFactory {
    public final SwitchingProvider provider;

    public SessionFactory(SwitchingProvider provider) {
        this.provider = provider;
    }

    public NoteListViewModel createSession(NoteFilter filter) {
        AppComponent component = provider.appComponent;
        // Each session gets a new BackupController, while AppHelper and UserPreference are the
        // shared objects cached by the application graph.
        BackupController backupController = component.createNoteService();

        AppHelper helper = (AppHelper) component.providerL.get();
        UserPreference userPreference = (UserPreference) component.providerN.get();

        return new NoteListViewModel(backupController, helper, userPreference, filter);
    }
}
