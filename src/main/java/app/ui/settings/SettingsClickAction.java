/*
 * Click handler for two settings rows, chosen by kind. Kind 0 shares the app's store link as plain
 * text through an ACTION_SEND intent. Any other value sends a feedback email built from
 * FeedbackDefaults.MAIL. Each branch then logs its own analytics event with no parameters and
 * returns Unit.
 */
package app.ui.settings;

import android.content.Intent;

import kotlin.Unit;

import app.ui.AppContextHolder;

import analytics.Analytics;

import app.common.AppOpenFlags;

import app.ui.MailData;

import feedback.FeedbackDefaults;

import app.ui.compose4.ComposeSupportKt;

import kotlin.Pair;

import kotlin.jvm.functions.Function0;

public final class SettingsClickAction implements Function0 {

    public final int kind;
    public final AppContextHolder activity;
    public final Analytics analytics;

    public SettingsClickAction(AppContextHolder activity, Analytics analytics, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.analytics = analytics;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The shared AppOpenFlags.skipNext is set before leaving for the share target, and
                // it stays set even if starting the activity fails.
                AppOpenFlags.skipNext = true;
                AppContextHolder context = activity;
                // Null check on the holder: a null activity throws here, before the intent is
                // built.
                context.getClass();
                // Any exception from building or starting the intent, such as no app handling
                // ACTION_SEND, is swallowed, so the share event below is still tracked.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            "https://play.google.com/store/apps/details?id=com.lanvavia.notes");
                    context.context.startActivity(shareIntent);
                } catch (Exception ignored) {
                }
                Pair[] param = new Pair[0];
                ComposeSupportKt.trackEvent(analytics, "settings_share_click", param);
                return Unit.INSTANCE;
            }
            default: {
                MailData mailData = FeedbackDefaults.MAIL;
                // Feedback goes through ComposeSupportKt.sendMail with the fixed mail data; unlike
                // the share branch, this branch leaves skipNext unchanged.
                ComposeSupportKt.sendMail(activity, mailData);
                Pair[] param = new Pair[0];
                ComposeSupportKt.trackEvent(analytics, "settings_feedback_click", param);
                return Unit.INSTANCE;
            }
        }
    }
}
