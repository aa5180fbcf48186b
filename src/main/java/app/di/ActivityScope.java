package app.di;

import androidx.lifecycle.X_2;
import app.viewmodel.ViewModelComponent;
import components.GeneratedComponent;
import inject.Provider;
import inject.SingleCheck;

/**
 * Holds one uncached provider per view model id 0 to 12, plus three cached providers for ids 13 to
 * 15.
 */
public final class ActivityScope implements ViewModelComponent, GeneratedComponent {
    public final X_2 lifecycleOwner;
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
    public final Provider singletonOne;
    public final Provider singletonTwo;
    public final Provider singletonThree;

    public ActivityScope(AppComponent appComponent, ScopeComponent scopeComponent, X_2 lifecycleOwner) {
        // SingleCheck keeps the first result, so each holder is built at most once per
        // ActivityScope in single-threaded use. It has no locking, unlike DoubleCheck. this
        // escapes before the fields below are set; SwitchingProvider only stores it.
        this.singletonOne = SingleCheck.provider(new SwitchingProvider(appComponent, this, 13));
        this.singletonTwo = SingleCheck.provider(new SwitchingProvider(appComponent, this, 14));
        this.singletonThree = SingleCheck.provider(new SwitchingProvider(appComponent, this, 15));

        // Not cached: each get on these returns a new view model.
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
}
