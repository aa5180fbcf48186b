/*
 * Composable callback that renders WidgetUiUtils.ProfileAvatar for a captured image Uri, label,
 * layout modifier, scale, timeout and AvatarStyle. Only flags goes through updateChangedFlags,
 * with bit 0 forced on. mode is handed to ProfileAvatar unchanged as its last argument.
 */
package app.ui.settings;

import android.net.Uri;

import app.ui4.WidgetUiUtils;

import app.util.Unit;

import layout.LayoutModifier;

import style.AvatarStyle;

import runtime.Composer;
import runtime.ComposerUtils;

import functions.Function2;

public final class UriSyncAction implements Function2 {

    public final Uri uri;
    public final String label;
    public final LayoutModifier store;
    public final float scale;
    public final long timeout;
    public final AvatarStyle option;
    public final int flags;
    public final int mode;

    public UriSyncAction(Uri uri, String label, LayoutModifier store, float scale, long timeout, AvatarStyle option, int flags, int mode) {
        this.uri = uri;
        this.label = label;
        this.store = store;
        this.scale = scale;
        this.timeout = timeout;
        this.option = option;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object mask2, Object mask1) {
        Composer $composer = (Composer) mask2;
        ((Integer) mask1).intValue();
        // For example, flags 2 is sent as updateChangedFlags(3), while mode bypasses conversion
        // entirely.
        int $dirty = ComposerUtils.updateChangedFlags(flags | 1);
        WidgetUiUtils.ProfileAvatar(uri, label, store, scale, timeout, option, $composer, $dirty, mode);
        return Unit.INSTANCE;
    }
}
