/*
 * Serves each Hilt view model its dependencies through two maps keyed by class name, which Hilt's
 * view model factory reads. The constructor builds sixteen SwitchingProviders over the application
 * graph. Ids 0 to 12 stay unwrapped, so every lookup in getHiltViewModelMap creates a new view
 * model. Ids 13 to 15 are wrapped in SingleCheck and feed the assisted map with factory objects
 * cached for the life of this scope. Every provider reads its dependencies from the AppComponent.
 */
package app.di;

import androidx.lifecycle.SavedStateHandle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;
import dagger.internal.Provider;
import dagger.internal.SingleCheck;
import java.util.Map;

public final class ActivityScope implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    /**
     * The SavedStateHandle handed in by the builder in ComponentKeyMap; it is null when that
     * builder's savedStateHandle setter was never called.
     */
    public final SavedStateHandle lifecycleOwner;
    public final SwitchingProvider providerZero;
    public final SwitchingProvider providerOne;
    public final SwitchingProvider providerTwo;
    public final SwitchingProvider providerThree;
    public final SwitchingProvider providerFour;
    public final SwitchingProvider providerFive;
    public final SwitchingProvider providerSix;
    public final SwitchingProvider providerSeven;
    public final SwitchingProvider providerEight;
    public final SwitchingProvider providerNine;
    public final SwitchingProvider providerTen;
    public final SwitchingProvider providerEleven;
    public final SwitchingProvider providerTwelve;
    /**
     * SingleCheck caches the first object get returns, so each of these three holds one factory
     * object per ActivityScope instance.
     */
    public final Provider singletonOne;
    public final Provider singletonTwo;
    public final Provider singletonThree;

    public ActivityScope(AppComponent appComponent, ScopeComponent scopeComponent, SavedStateHandle lifecycleOwner) {
        // Passing this before the remaining fields are set does no harm here, because the
        // constructor only stores providers and never calls get on any of them.
        this.singletonOne = SingleCheck.provider(new SwitchingProvider(appComponent, this, 13));
        this.singletonTwo = SingleCheck.provider(new SwitchingProvider(appComponent, this, 14));
        this.singletonThree = SingleCheck.provider(new SwitchingProvider(appComponent, this, 15));

        // Each id selects one case in SwitchingProvider.get, for example id 1 makes a
        // CalendarViewModel and id 0 a HomeViewModel. The map below must pair each class name with
        // the provider whose id builds that class.
        this.providerZero = new SwitchingProvider(appComponent, this, 0);
        this.providerOne = new SwitchingProvider(appComponent, this, 1);
        this.providerTwo = new SwitchingProvider(appComponent, this, 2);
        this.providerThree = new SwitchingProvider(appComponent, this, 3);
        this.providerFour = new SwitchingProvider(appComponent, this, 4);
        this.providerFive = new SwitchingProvider(appComponent, this, 5);
        this.providerSix = new SwitchingProvider(appComponent, this, 6);
        this.providerSeven = new SwitchingProvider(appComponent, this, 7);
        this.providerEight = new SwitchingProvider(appComponent, this, 8);
        this.providerNine = new SwitchingProvider(appComponent, this, 9);
        this.providerTen = new SwitchingProvider(appComponent, this, 10);
        this.providerEleven = new SwitchingProvider(appComponent, this, 11);
        this.providerTwelve = new SwitchingProvider(appComponent, this, 12);
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Thirteen plain bindings, keyed by the name modelClass.getName() returns.
     */
    @Override
    public Map getHiltViewModelMap() {
        MapBuilder builder = MapBuilder.newMapBuilder(13);
        builder.put("app.calendar.ui.CalendarViewModel", providerOne);
        builder.put("app.email.EmailViewModel", providerTwo);
        builder.put("app.display.DisplayViewModel", providerThree);
        builder.put("app.language.LanguageViewModel", providerFour);
        builder.put("app.setpassword.SetPasswordViewModel", providerFive);
        builder.put("actions.ActionsViewModel", providerSix);
        builder.put("app.ui.settings.GeneralSettingsViewModel", providerSeven);
        builder.put("app.drawing.banner.DrawingViewModel", providerEight);
        builder.put("app.splash2.PrefViewModel", providerNine);
        builder.put("app.ui5.SettingsViewModel", providerTen);
        builder.put("app.notes.NotesViewModel", providerEleven);
        builder.put("app.widget.WidgetViewModel", providerTwelve);
        // HomeViewModel is listed last but uses id 0; the order inside the builder does not affect
        // lookups.
        builder.put("app.home.HomeViewModel", providerZero);
        return LazyClassKeyMap.of(builder.build());
    }

    /**
     * The assisted factories, which a creation callback turns into its view model.
     */
    @Override
    public Map getHiltViewModelAssistedMap() {
        MapBuilder builder = MapBuilder.newMapBuilder(3);
        // Calling get here resolves each factory while the map is built: ids 13, 14 and 15 give a
        // ProviderHolderI, a SessionFactory and a ProviderHolderK. Repeated calls on the same
        // scope return those same three objects.
        builder.put("app.backup.ui.BackupViewModel", singletonOne.get());
        builder.put("app.notes.home.NoteListViewModel", singletonTwo.get());
        builder.put("app.notes.ui2.NoteViewModel", singletonThree.get());
        return LazyClassKeyMap.of(builder.build());
    }
}
