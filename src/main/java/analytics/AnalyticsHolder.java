package analytics;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function0;

public abstract class AnalyticsHolder {
    /**
     * Built once when the class loads and shared by all readers; without a provider, events go to
     * StubEventLogger.
     */
    public static final ProvidableCompositionLocal logger;

    /**
     * The app's FirebaseAnalytics, made once under LOCK by the singleton graph.
     */
    public static volatile FirebaseAnalytics instance;

    public static final Object LOCK = new Object();

    static {
        Function0 dispatcher = StubEventLogger::new;
        logger = CompositionLocalKt.staticCompositionLocalOf(dispatcher);
    }
}
