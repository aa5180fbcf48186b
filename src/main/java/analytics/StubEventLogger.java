/*
 * Analytics fallback used by AnalyticsHolder.logger: it only writes each event to the Timber debug
 * log under the tag StubAnalyticsHelper.
 */
package analytics;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

import timber.log.Timber;

public final class StubEventLogger implements Analytics {
    @Override // analytics.Analytics
    public final void logEvent(AnalyticsEvent analyticsEvent) {
        Timber.Forest logger = Timber.Forest;
        logger.tag("StubAnalyticsHelper");
        Function1<Object, CharSequence> line = param -> "\n" + ((Param) param).getKey() + "=" + ((Param) param).getValue();
        // Each item starts with its own newline, so the separator is empty; the limit -1 keeps
        // every extra.
        String extras = CollectionsKt.joinToString((Iterable) analyticsEvent.getExtras(), "", "", "", -1,
            "...", line);
        logger.d("Analytics event, " + analyticsEvent.getType() + ": " + extras, new Object[0]);
    }
}
