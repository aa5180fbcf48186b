/*
 * Stands for one retained activity scope, created anew by AppComponent's retained-component
 * builder. It lazily creates one RetainedLifecycleImpl and returns that same object from every
 * getActivityRetainedLifecycle call on this instance. It also builds a ComponentKeyMap for each
 * activity, passing along the application graph and itself.
 */
package app.di;

import android.app.Activity;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityComponentManager.ActivityComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ScopeComponent implements HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, ActivityRetainedComponent, ActivityComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Lets the anonymous activity builder pass this outer instance.
     */
    public final ScopeComponent self;
    public final AppComponent appComponent;
    public final Provider helperProvider;

    public ScopeComponent(AppComponent appComponent) {
        this.self = this;
        this.appComponent = appComponent;

        // DoubleCheck makes HelperFactory run at most once per ScopeComponent, even though
        // HelperFactory itself returns a new object on each call.
        helperProvider = DoubleCheck.provider(new HelperFactory());
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) helperProvider.get();
    }

    /**
     * Each activity gets a ComponentKeyMap over this retained component.
     */
    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                // The activity is not stored, so every ComponentKeyMap built here wraps the same
                // two components.
                return this;
            }

            @Override
            public ActivityComponent build() {
                return new ComponentKeyMap(appComponent, self);
            }
        };
    }
}
