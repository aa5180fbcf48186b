/*
 * Gives its subclasses an activity-scoped component and one-time field injection. The constructor
 * registers a listener so inject() runs when the activity first gets a context, during its
 * onCreate and before subclass code; componentManager() creates the ActivityComponentManager
 * lazily. onCreate hands the retained SavedStateHandleHolder the creation extras, and onDestroy
 * clears it. OpenWithActivity and WidgetProviderActivity override inject() to use their own
 * injector interfaces.
 */
package com.lanvavia.notes.ui;

import entry.ActivityInjector;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * MainActivity's base: its activity component (ComponentKeyMap, over the activity's retained
 * ScopeComponent), MainActivity's injection from it as soon as a context is attached, and the
 * view-model factory that finds the graph's view models by class name, as hiltViewModel() does.
 */
public abstract class Hilt_MainActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
    /**
     * Filled only when the application holds a generated component; otherwise it stays null, which
     * onDestroy checks.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    /**
     * volatile, so the unlocked read in componentManager() sees a fully built manager once another
     * thread has set it.
     */
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    protected Hilt_MainActivity() {
        super();
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained component's SavedStateHandle reads this activity's creation extras.
        if (getApplication() instanceof GeneratedComponentManager) {
            savedStateHandleHolder = componentManager().getSavedStateHandleHolder();
            if (savedStateHandleHolder.isInvalid()) {
                savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked: the outer test skips the lock on every later call, and the inner one
        // stops two threads that both saw null from each building a manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    protected void inject() {
        if (!injected) {
            injected = true;
            ((ActivityInjector) generatedComponent()).injectMainActivity((MainActivity) this);
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds the graph's view models; requests for any other view model go to
        // the activity's own default factory passed here.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
