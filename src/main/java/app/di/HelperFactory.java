package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.internal.Provider;

/**
 * Returns a new RetainedLifecycleImpl on every call; any caching comes from the wrapper.
 */
public final class HelperFactory implements Provider {
    public Object get() {
        return new RetainedLifecycleImpl();
    }
}
