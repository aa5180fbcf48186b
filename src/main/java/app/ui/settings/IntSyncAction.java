/*
 * Composable callback that renders WidgetUiUtils.AppLockToggle with the captured enabled and
 * forceSync values, the option callback and the stored flags. The kind field selects a switch
 * branch, and every kind leads to the same call, returning Unit.
 */
package app.ui.settings;

import app.ui4.WidgetUiUtils;

import app.util.Unit;

import runtime.Composer;
import runtime.ComposerUtils;

import functions.Function1;
import functions.Function2;

public final class IntSyncAction implements Function2 {

    public final int kind;
    public final boolean enabled;
    public final boolean forceSync;
    public final Function1 option;
    public final int flags;

    public IntSyncAction(boolean enabled, boolean forceSync, Function1 option, int flags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.forceSync = forceSync;
        this.option = option;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object mask2, Object mask1) {
        int kind = this.kind;
        Composer $composer = (Composer) mask2;
        ((Integer) mask1).intValue();
        switch (kind) {
            case 0: {
                // Bit 0 is ORed into the stored flags before updateChangedFlags: flags 4 is sent
                // as 5, while flags 5 stays 5.
                int $dirty = ComposerUtils.updateChangedFlags(flags | 1);
                WidgetUiUtils.AppLockToggle(enabled, forceSync, option, $composer, $dirty);
                return Unit.INSTANCE;
            }
            default: {
                int $dirty = ComposerUtils.updateChangedFlags(flags | 1);
                WidgetUiUtils.AppLockToggle(enabled, forceSync, option, $composer, $dirty);
                return Unit.INSTANCE;
            }
        }
    }
}
