/*
 * Composable callback that renders WidgetUiUtils.BackupSettingsContent from values captured at
 * construction: a loading state, a timestamp, a signed-in account, three booleans, an email
 * string, eight option callbacks and two flag words. invoke takes the Composer from its first
 * argument and unboxes the second. It then forwards every field in constructor order, followed by
 * the composer and the two converted flag words. No field changes after construction, so repeated
 * invokes render the same inputs.
 */
package app.ui.settings;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import app.ui4.WidgetUiUtils;

import app.util.Unit;

import runtime.Composer;
import runtime.ComposerUtils;

import notes.state.LoadingState;

import kotlinx.datetime.Instant;

import functions.ActionCallback;
import functions.Function1;
import functions.Function2;

public final class UpdateAccountAction implements Function2 {

    public final LoadingState store;
    public final Instant timestamp;
    public final GoogleSignInAccount account;
    public final boolean forceSync;
    public final boolean notifyUser;
    public final boolean retry;
    public final String email;
    /**
     * The callbacks are forwarded by position: option1 to option3, option5, option6 and option8
     * are ActionCallback, while option4 and option7 are Function1. Reordering them changes which
     * callback BackupSettingsContent receives.
     */
    public final ActionCallback option1;
    public final ActionCallback option2;
    public final ActionCallback option3;
    public final Function1 option4;
    public final ActionCallback option5;
    public final ActionCallback option6;
    public final Function1 option7;
    public final ActionCallback option8;
    /**
     * flags and mode are converted through updateChangedFlags separately, and only flags has its
     * lowest bit forced on.
     */
    public final int flags;
    public final int mode;

    public UpdateAccountAction(
            LoadingState store,
            Instant timestamp,
            GoogleSignInAccount account,
            boolean forceSync,
            boolean notifyUser,
            boolean retry,
            String email,
            ActionCallback option1,
            ActionCallback option2,
            ActionCallback option3,
            Function1 option4,
            ActionCallback option5,
            ActionCallback option6,
            Function1 option7,
            ActionCallback option8,
            int flags,
            int mode) {
        this.store = store;
        this.timestamp = timestamp;
        this.account = account;
        this.forceSync = forceSync;
        this.notifyUser = notifyUser;
        this.retry = retry;
        this.email = email;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.option7 = option7;
        this.option8 = option8;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object mask2, Object mask1) {
        Composer $composer = (Composer) mask2;
        ((Integer) mask1).intValue();
        // flags | 1 sets bit 0, so 0x10 becomes 0x11 and an odd value is unchanged; mode, on the
        // next line, is converted as it is.
        int $dirty = ComposerUtils.updateChangedFlags(flags | 1);
        int $dirty1 = ComposerUtils.updateChangedFlags(mode);
        WidgetUiUtils.BackupSettingsContent(
                store,
                timestamp,
                account,
                forceSync,
                notifyUser,
                retry,
                email,
                option1,
                option2,
                option3,
                option4,
                option5,
                option6,
                option7,
                option8,
                $composer,
                $dirty,
                $dirty1
        );
        return Unit.INSTANCE;
    }
}
