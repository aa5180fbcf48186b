/*
 * Composable callback that renders WidgetUiUtils.BackupScreen from values captured at
 * construction: a loading state, a timestamp, a signed-in account, two booleans, an email string,
 * nine option callbacks and two flag words. invoke takes the Composer from its first argument and
 * unboxes the second. It then forwards every field in constructor order, followed by the composer
 * and the two converted flag words. No field changes after construction, so each invoke renders
 * the same inputs.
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

public final class UpdateSettingsAction implements Function2 {

    public final LoadingState store;
    public final Instant timestamp;
    public final GoogleSignInAccount account;
    public final boolean forceSync;
    public final boolean notifyUser;
    public final String email;
    /**
     * The callbacks are forwarded by position: option1 to option3, option5 to option7 and option9
     * are ActionCallback, while option4 and option8 are Function1. Swapping two of them changes
     * which action BackupScreen binds.
     */
    public final ActionCallback option1;
    public final ActionCallback option2;
    public final ActionCallback option3;
    public final Function1 option4;
    public final ActionCallback option5;
    public final ActionCallback option6;
    public final ActionCallback option7;
    public final Function1 option8;
    public final ActionCallback option9;
    /**
     * flags and mode become the two separate converted words passed after the composer.
     */
    public final int flags;
    public final int mode;

    public UpdateSettingsAction(
            LoadingState store,
            Instant timestamp,
            GoogleSignInAccount account,
            boolean forceSync,
            boolean notifyUser,
            String email,
            ActionCallback option1,
            ActionCallback option2,
            ActionCallback option3,
            Function1 option4,
            ActionCallback option5,
            ActionCallback option6,
            ActionCallback option7,
            Function1 option8,
            ActionCallback option9,
            int flags,
            int mode) {
        this.store = store;
        this.timestamp = timestamp;
        this.account = account;
        this.forceSync = forceSync;
        this.notifyUser = notifyUser;
        this.email = email;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.option5 = option5;
        this.option6 = option6;
        this.option7 = option7;
        this.option8 = option8;
        this.option9 = option9;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object mask2, Object mask1) {
        Composer $composer = (Composer) mask2;
        ((Integer) mask1).intValue();
        // Bit 0 is forced on in flags before conversion, so 6 is sent as 7; mode is converted
        // unchanged on the next line.
        int $dirty = ComposerUtils.updateChangedFlags(flags | 1);
        int $dirty1 = ComposerUtils.updateChangedFlags(mode);
        WidgetUiUtils.BackupScreen(
                store,
                timestamp,
                account,
                forceSync,
                notifyUser,
                email,
                option1,
                option2,
                option3,
                option4,
                option5,
                option6,
                option7,
                option8,
                option9,
                $composer,
                $dirty,
                $dirty1
        );
        return Unit.INSTANCE;
    }
}
