/*
 * A Function2 that recomposes the settings content with eleven captured values and two flag words.
 * invoke passes the values to AppOpenFlags.settingsContent, with onSignOut and onDelete last. It
 * derives two changed values: the first flag word has its lowest bit set, and the second goes
 * through as stored.
 */
package app.signin;

import app.common.AppOpenFlags;
import app.functions.ActionCallback;
import app.functions.Function1;
import app.functions.Function2;
import app.model.BackupOver;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.state.SettingsState;
import app.util.Unit;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import kotlinx.datetime.Instant;

public final class SettingsContentLambda implements Function2 {
    public final ActionCallback onSignOut;
    public final ActionCallback onDelete;
    public final ActionCallback onBackupClick;
    public final SettingsState syncState;
    public final Instant lastSync;
    public final GoogleSignInAccount account;
    public final boolean autoSync;
    public final BackupOver backupState;
    public final ActionCallback onSyncClick;
    public final ActionCallback onRestoreClick;
    public final Function1 onDismiss;
    public final int changedFlags;
    public final int stateFlags;

    /**
     * Argument order is onSyncClick, onRestoreClick, onBackupClick, onDismiss, then onSignOut and
     * onDelete. The field declarations follow another order, so map each argument through the
     * assignments below rather than by field position.
     */
    public SettingsContentLambda(SettingsState settingsState, Instant instant, GoogleSignInAccount googleSignInAccount, boolean z, BackupOver backupNetwork, ActionCallback actionCallback, ActionCallback actionCallback2, ActionCallback actionCallback3, Function1 function1, ActionCallback actionCallback4, ActionCallback actionCallback5, int i, int i2) {
        this.syncState = settingsState;
        this.lastSync = instant;
        this.account = googleSignInAccount;
        this.autoSync = z;
        this.backupState = backupNetwork;
        this.onSyncClick = actionCallback;
        this.onRestoreClick = actionCallback2;
        this.onBackupClick = actionCallback3;
        this.onDismiss = function1;
        this.onSignOut = actionCallback4;
        this.onDelete = actionCallback5;
        this.changedFlags = i;
        this.stateFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Only the first word gets bit 0 forced on. For example, changedFlags 0 becomes
        // updateChangedFlags(1), while stateFlags 0 goes in as 0.
        int changed = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
        int changedState = ComposerUtils.updateChangedFlags(this.stateFlags);
        ActionCallback actionCallback = this.onSignOut;
        ActionCallback actionCallback2 = this.onDelete;
        AppOpenFlags.settingsContent(this.syncState, this.lastSync, this.account, this.autoSync, this.backupState, this.onSyncClick, this.onRestoreClick, this.onBackupClick, this.onDismiss, actionCallback, actionCallback2, composer, changed, changedState);
        return Unit.a;
    }
}
