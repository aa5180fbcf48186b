package app.di;

import app.viewmodel.CloseableRegistry;
import inject.Provider;

/**
 * Returns a new CloseableRegistry on every call; any caching comes from the wrapper.
 */
public final class HelperFactory implements Provider {
    public Object get() {
        return new CloseableRegistry();
    }
}
