package analytics;

import lists.ListUtilsKt;

import logging.Logger2;

import log.Logger;

import com.google.android.gms.internal.mlkit_vision_document_scanner.a_2;

/**
 * Writes events to the log under the tag "StubAnalyticsHelper" instead of sending them anywhere.
 */
public final class StubEventLogger implements Analytics {
    @Override // analytics.Analytics
    public final void logEvent(AnalyticsEvent analyticsEvent) {
        Logger logger = Logger2.instance;
        logger.tag("StubAnalyticsHelper");
        // Extras are joined with an empty separator.
        String extras = ListUtilsKt.joinToString((Iterable) analyticsEvent.extras, "", null, null, 
            new LambdaDispatcher(0), 30);
        logger.log(a_2.r(new StringBuilder("Analytics event, "), 
            analyticsEvent.type, ": ", extras));
    }
}
