package app.di;

import components.GeneratedComponent;
import inject.DoubleCheck;
import inject.Provider;
import managers.RetainedComponent;
import managers.RetainedLifecycleEntryPoint;

public final class ScopeComponent implements RetainedLifecycleEntryPoint, RetainedComponent, GeneratedComponent {
    public final ScopeComponent self;
    public final AppComponent appComponent;
    public final Provider helperProvider;

    public ScopeComponent(AppComponent appComponent) {
        this.self = this;
        this.appComponent = appComponent;

        // DoubleCheck creates the registry on first get and returns that same instance afterwards,
        // so each ScopeComponent holds one.
        helperProvider = DoubleCheck.provider(new HelperFactory());
    }
}
