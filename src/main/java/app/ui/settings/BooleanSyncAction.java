/*
 * Composable callback that draws WidgetUiUtils.SyncIcon with the enabled state and timeout
 * captured at construction, then returns Unit.
 */
package app.ui.settings;

import app.ui4.WidgetUiUtils;

import app.util.Unit;

import runtime.Composer;
import runtime.ComposerUtils;

import functions.Function2;

public final class BooleanSyncAction implements Function2 {

    public final boolean enabled;
    public final long timeout;

    public BooleanSyncAction(long timeout, int flags, boolean enabled) {
        this.enabled = enabled;
        this.timeout = timeout;
    }

    @Override
    public final Object invoke(Object mask2, Object mask1) {
        Composer $composer = (Composer) mask2;
        ((Integer) mask1).intValue();
        // A fixed 1 goes to updateChangedFlags; the constructor's flags argument is never
        // consulted.
        int $dirty = ComposerUtils.updateChangedFlags(1);
        WidgetUiUtils.SyncIcon(enabled, timeout, $composer, $dirty);
        return Unit.INSTANCE;
    }
}
