/*
 * Serves one activity: it tells Hilt which view model classes it can build, creates a fresh
 * ActivityScope for each view model, and injects MainActivity, WidgetProviderActivity and
 * OpenWithActivity from the application graph. getHiltInternalFactoryFactory joins the key set and
 * the view model builder into the factory Hilt uses for this activity's view models. The retained
 * ScopeComponent is only passed on to each ActivityScope.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import app.drive.DriveManager;
import app.openwith.OpenWithInjector;
import backup.MediaStorage;
import com.lanvavia.notes.ui.openwith.OpenWithActivity;
import com.lanvavia.notes.ui.MainActivity;
import com.lanvavia.notes.ui.widget.WidgetProviderActivity;
import app.widget.WidgetInjector;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import entry.ActivityInjector;
import java.util.Map;

public final class ComponentKeyMap implements ActivityInjector, OpenWithInjector, WidgetInjector, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, ActivityComponent, GeneratedComponent {
    public final AppComponent appComponent;
    public final ScopeComponent scopeComponent;

    public ComponentKeyMap(AppComponent appComponent, ScopeComponent componentImpl) {
        this.appComponent = appComponent;
        this.scopeComponent = componentImpl;
    }

    /**
     * Sixteen string keys, each mapped to true, wrapped as a LazyClassKeyMap. The key strings are
     * the view models' class names, which LazyClassKeyMap matches against Class.getName().
     */
    @Override
    public Map getViewModelKeys() {
        // The sixteen names are the thirteen plain and three assisted keys of ActivityScope. A
        // view model added to one of those maps must also be listed here, or the Hilt factory will
        // not route it to them.
        MapBuilder builder = MapBuilder.newMapBuilder(16);
        Boolean trueVal = true;
        builder.put("app.calendar.ui.CalendarViewModel", trueVal);
        builder.put("app.email.EmailViewModel", trueVal);
        builder.put("app.display.DisplayViewModel", trueVal);
        builder.put("app.language.LanguageViewModel", trueVal);
        builder.put("app.backup.ui.BackupViewModel", trueVal);
        builder.put("app.setpassword.SetPasswordViewModel", trueVal);
        builder.put("app.notes.home.NoteListViewModel", trueVal);
        builder.put("app.notes.ui2.NoteViewModel", trueVal);
        builder.put("actions.ActionsViewModel", trueVal);
        builder.put("app.ui.settings.GeneralSettingsViewModel", trueVal);
        builder.put("app.drawing.banner.DrawingViewModel", trueVal);
        builder.put("app.splash2.PrefViewModel", trueVal);
        builder.put("app.ui5.SettingsViewModel", trueVal);
        builder.put("app.notes.NotesViewModel", trueVal);
        builder.put("app.widget.WidgetViewModel", trueVal);
        builder.put("app.home.HomeViewModel", trueVal);
        Map map = builder.build();
        return LazyClassKeyMap.of(map);
    }

    /**
     * Each view model gets a new ActivityScope holding its SavedStateHandle.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilder() {
            // Stays null until savedStateHandle is called, and build passes whatever is held at
            // that moment.
            private SavedStateHandle savedStateHandle;

            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                this.savedStateHandle = handle;
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                // The lifecycle argument is not kept.
                return this;
            }

            @Override
            public ViewModelComponent build() {
                return new ActivityScope(appComponent, scopeComponent, savedStateHandle);
            }
        };
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Both arguments are created anew on each call, so every factory gets its own builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), getViewModelComponentBuilder());
    }

    @Override
    public void injectMainActivity(MainActivity activity) {
        // The activity receives the provider itself rather than an object, so the shared Analytics
        // and AppHelper are resolved only when the activity calls get.
        activity.analyticsHelper = appComponent.providerD;
        // Each call of this supplier makes a new DriveManager for this activity and asks it for a
        // sign-in client.
        activity.signInHelper = () -> new DriveManager(activity).buildSignInClient();
        activity.backupRepository = appComponent.providerL;
    }

    @Override
    public void injectWidgetProviderActivity(WidgetProviderActivity activity) {
        activity.analyticsHelper = appComponent.providerD;
        activity.prefDataSource = appComponent.providerN;
    }

    @Override
    public void injectOpenWithActivity(OpenWithActivity activity) {
        // Unlike the other two activities, this one receives objects resolved at injection time: a
        // new BackupController and the shared MediaStorage.
        activity.noteRepository = appComponent.createNoteService();
        activity.mediaStorage = (MediaStorage) appComponent.providerJ.get();
    }
}
