/*
 * Runs one action, chosen by the kind number fixed at construction, against the stored context
 * each time invoke is called. Kind 0 returns a resolved preferences file. Kinds 1 and 3 show a
 * message. Kind 2 finishes the activity's task affinity.
 */
package app.preferences;

import android.app.Activity;
import android.content.Context;

import callback.ActionCallback;
import app.compose.ComposeUtils;
import app.util.C_2;
import app.notes.util.TableInfoReader;

// Runs one of several context-bound actions, chosen by kind.
public final class ContextAction implements ActionCallback {
    public final int kind;
    public final Context context;

    public ContextAction(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 to 3 falls to the default branch and acts like kind 3.
        switch (kind) {
            case 0:
                return TableInfoReader.resolveFile(context, "user_preferences.pb");
            case 1:
                ComposeUtils.showMessage(context, R.string.composeNotificationSettingsTitle);
                return C_2.a;
            case 2:
                {
                    Activity activity = ComposeUtils.findActivity(context);
                    // When no activity is found, kind 2 does nothing but still returns normally.
                    if (activity != null) {
                        activity.finishAffinity();
                    }
                    return C_2.a;
                }
            case 3:
                ComposeUtils.showMessage(context, R.string.composeLicenses);
                return C_2.a;
            default:
                ComposeUtils.showMessage(context, R.string.composeLicenses);
                return C_2.a;
        }
    }
}
