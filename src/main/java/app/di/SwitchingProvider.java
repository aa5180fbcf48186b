/*
 * Serves sixteen bindings from one class, with providerId picking the case in get. Ids 0 to 12
 * construct a new view model on every call, taking shared objects from AppComponent's cached
 * providers and, where needed, a new BackupController from createNoteService. Ids 13 to 15 return
 * factory holders that wrap this provider, and ActivityScope caches those through SingleCheck. Any
 * other id throws AssertionError carrying the id.
 */
package app.di;

import actions.ActionsViewModel;
import analytics.Analytics;
import app.preferences.UserPreference;
import app.calendar.ui.CalendarViewModel;
import app.display.DisplayViewModel;
import app.drawing.banner.DrawingViewModel;
import app.email.EmailViewModel;
import app.home.HomeViewModel;
import app.language.LanguageViewModel;
import app.notes.NotesViewModel;
import app.setpassword.SetPasswordViewModel;
import app.ui.settings.GeneralSettingsViewModel;
import app.splash2.PrefViewModel;
import app.ui5.SettingsViewModel;
import app.widget.WidgetViewModel;
import common.AppHelper;
import dagger.internal.Provider;

public final class SwitchingProvider implements Provider {
    public final AppComponent appComponent;
    public final ActivityScope activityScope;
    public final int providerId;

    public SwitchingProvider(AppComponent appComponent, ActivityScope activityScope, int providerId) {
        this.appComponent = appComponent;
        this.activityScope = activityScope;
        this.providerId = providerId;
    }

    public Object get() {
        AppComponent component = appComponent;
        int id = providerId;

        switch (id) {
            case 0:
                // The casts rely on AppComponent's field types: providerN yields UserPreference,
                // providerL AppHelper and providerD Analytics.
                return new HomeViewModel((UserPreference) component.providerN.get(), (AppHelper) component.providerL.get());

            case 1:
                // Each view model built from createNoteService owns its BackupController, so two
                // CalendarViewModels never share one.
                return new CalendarViewModel(component.createNoteService());

            case 2:
                return new EmailViewModel((UserPreference) component.providerN.get());

            case 3:
                return new DisplayViewModel((UserPreference) component.providerN.get());

            case 4:
                return new LanguageViewModel((UserPreference) component.providerN.get());

            case 5:
                return new SetPasswordViewModel((UserPreference) component.providerN.get());

            case 6:
                return new ActionsViewModel(component.createNoteService());

            case 7:
                return new GeneralSettingsViewModel((UserPreference) component.providerN.get(), (Analytics) component.providerD.get(), (AppHelper) component.providerL.get());

            case 8:
                // Needs nothing from the graph.
                return new DrawingViewModel();

            case 9:
                return new PrefViewModel((UserPreference) component.providerN.get());

            case 10:
                return new SettingsViewModel((UserPreference) component.providerN.get(), (Analytics) component.providerD.get());

            case 11:
                return new NotesViewModel(component.createNoteService(), (UserPreference) component.providerN.get(), (AppHelper) component.providerL.get());

            case 12:
                return new WidgetViewModel(component.createNoteService());

            case 13:
                // Passing this lets the returned object reach the application graph later, as
                // SessionFactory does through provider.appComponent for id 14.
                return new ProviderHolderI(this);

            case 14:
                return new SessionFactory(this);

            case 15:
                return new ProviderHolderK(this);

            default:
                throw new AssertionError(id);
        }
    }
}
