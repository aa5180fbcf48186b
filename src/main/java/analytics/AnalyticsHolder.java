package analytics;

import runtime.CompositionLocalKey;

public abstract class AnalyticsHolder {
    /**
     * Built once when the class loads, from a SupplierDispatcher, and shared by all readers.
     */
    public static final CompositionLocalKey logger;

    static {
        SupplierDispatcher dispatcher = new SupplierDispatcher(0);
        logger = new CompositionLocalKey(dispatcher);
    }
}
