/*
 * Click handler for three settings links. The kind value picks which page LinksKt.openUrl opens
 * through the held context, and then a matching analytics event is logged with no parameters. Kind
 * 0 opens the privacy policy, kind 1 the terms page, and any other value the app's store listing.
 */
package app.ui.settings;

import kotlin.Unit;

import app.ui.ResourceContextHolder;

import analytics.Analytics;

import app.ui.compose4.ComposeSupportKt;

import kotlin.Pair;

import xa.LinksKt;

import kotlin.jvm.functions.Function0;

public final class OpenUrlAction implements Function0 {

    public final int kind;
    public final ResourceContextHolder context;
    public final Analytics analytics;

    public OpenUrlAction(ResourceContextHolder context, Analytics analytics, int kind) {
        this.kind = kind;
        this.context = context;
        this.analytics = analytics;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The page is opened before the event is tracked, so if openUrl throws, no event
                // is logged.
                LinksKt.openUrl(context, "https://notes-studio.example/2024/08/privacy-policy.html");
                // The empty Pair array means the event carries no extra parameters.
                Pair[] param = new Pair[0];
                ComposeSupportKt.trackEvent(analytics, "settings_privacy_click", param);
                return Unit.INSTANCE;
            }
            case 1: {
                LinksKt.openUrl(context, "https://notes-studio.example/2024/08/terms-conditions.html");
                Pair[] param = new Pair[0];
                ComposeSupportKt.trackEvent(analytics, "settings_terms_click", param);
                return Unit.INSTANCE;
            }
            // Any kind other than 0 or 1 lands here, for example 2 or -1.
            default: {
                LinksKt.openUrl(context, "https://play.google.com/store/apps/details?id=com.lanvavia.notes");
                Pair[] param = new Pair[0];
                ComposeSupportKt.trackEvent(analytics, "settings_about_click", param);
                return Unit.INSTANCE;
            }
        }
    }
}
