package analytics;

import text.Texts;

import app.ui4.CommonUtils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.List;

/**
 * Sends each event to Firebase with its extras as string parameters.
 */
public final class FirebaseEventLogger implements Analytics {
    public final FirebaseAnalytics _FirebaseAnalytics;

    public FirebaseEventLogger(FirebaseAnalytics firebaseAnalytics) {
        this._FirebaseAnalytics = firebaseAnalytics;
    }

    @Override // analytics.Analytics
    public final void logEvent(AnalyticsEvent analyticsEvent) {
        try {
            FirebaseAnalytics firebaseAnalytics = this._FirebaseAnalytics;
            String name = analyticsEvent.type;
            Bundle bundle = new Bundle();
            List<Param> list = (List<Param>) analyticsEvent.extras;
            for (Param param : list) {
                // Keys are cut to 40 characters and values to 100; keys that become equal after
                // cutting overwrite each other, and the later value wins.
                String key = Texts.truncate(40, param.key);
                String value = Texts.truncate(100, param.value);
                bundle.putString(key, value);
            }
            firebaseAnalytics.a.zzy(name, bundle);
        } catch (Throwable error) {
            // Any failure stops here, so logging never throws into the caller.
            CommonUtils.toFailure(error);
        }
    }
}
