/*
 * A Function2 that recomposes the backup section. It passes the ten captured values to
 * AppOpenFlags.backupSection, in declaration order, along with the composer.
 */
package app.signin;

import app.common.AppOpenFlags;
import app.functions.ActionCallback;
import app.functions.Function1;
import app.functions.Function2;
import app.model.BackupOver;
import app.modifier.TextColorState;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.util.Unit;

import kotlinx.datetime.Instant;

public final class ScreenLambda implements Function2 {
    public final boolean showBanner;
    public final boolean showDialog;
    public final boolean showProgress;
    public final Instant lastUpdated;
    public final BackupOver backupState;
    public final TextColorState modifier;
    public final ActionCallback onConfirm;
    public final ActionCallback onCancel;
    public final ActionCallback onRetry;
    public final Function1 onDismiss;

    /**
     * The parameter order differs from the order of the backupSection call. onConfirm, onCancel,
     * onRetry and onDismiss come before modifier here, and modifier comes last in both.
     */
    public ScreenLambda(boolean showBanner, boolean showDialog, boolean showProgress, Instant lastUpdated, BackupOver backupState, ActionCallback onConfirm, ActionCallback onCancel, ActionCallback onRetry, Function1 onDismiss, TextColorState modifier, int flags) {
        this.showBanner = showBanner;
        this.showDialog = showDialog;
        this.showProgress = showProgress;
        this.lastUpdated = lastUpdated;
        this.backupState = backupState;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onRetry = onRetry;
        this.onDismiss = onDismiss;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composer, Object arg1) {
        Composer composer2 = (Composer) composer;
        // Computed from the constant 1 rather than from a stored value, so every invoke passes the
        // same flags.
        int i2 = ComposerUtils.updateChangedFlags(1);
        Function1 function1 = this.onDismiss;
        TextColorState textColorState = this.modifier;
        AppOpenFlags.backupSection(this.showBanner, this.showDialog, this.showProgress, this.lastUpdated, this.backupState, this.onConfirm, this.onCancel, this.onRetry, function1, textColorState, composer2, i2);
        return Unit.a;
    }
}
