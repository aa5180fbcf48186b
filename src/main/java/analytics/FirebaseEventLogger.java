/*
 * Sends each AnalyticsEvent to FirebaseAnalytics: the event type becomes the event name and every
 * extra Param becomes a string entry in a Bundle. Any Throwable thrown while building or sending
 * is caught, so logEvent does not pass errors on to its caller.
 */
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class FirebaseEventLogger implements Analytics {
    public final FirebaseAnalytics _FirebaseAnalytics;

    public FirebaseEventLogger(FirebaseAnalytics firebaseAnalytics) {
        this._FirebaseAnalytics = firebaseAnalytics;
    }

    @Override // analytics.Analytics
    public final void logEvent(AnalyticsEvent analyticsEvent) {
        try {
            FirebaseAnalytics firebaseAnalytics = this._FirebaseAnalytics;
            String name = analyticsEvent.getType();
            Bundle bundle = new Bundle();
            List<Param> list = (List<Param>) (List) analyticsEvent.getExtras();
            for (Param param : list) {
                // Keys keep at most their first 40 characters and values at most 100, so a
                // 50-character key is stored as its first 40; shorter strings pass unchanged.
                String key = StringsKt.take(param.getKey(), 40);
                String value = StringsKt.take(param.getValue(), 100);
                bundle.putString(key, value);
            }
            firebaseAnalytics.logEvent(name, bundle);
        } catch (Throwable error) {
            // The failure value is built but not returned, so a failed send is dropped silently.
            ResultKt.createFailure(error);
        }
    }
}
