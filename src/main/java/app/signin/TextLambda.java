/*
 * A Function2 that recomposes the status label with the captured visibility flag and text. The
 * stored flags get their lowest bit set before they are passed on.
 */
package app.signin;

import app.common.AppOpenFlags;
import app.functions.Function2;
import app.runtime.Composer;
import app.runtime.ComposerUtils;
import app.util.Unit;

public final class TextLambda implements Function2 {
    public final boolean visible;
    public final String text;
    public final int changedFlags;

    /**
     * Takes the flags first and visible last, the reverse of the order in the statusLabel call.
     */
    public TextLambda(int i, String str, boolean z) {
        this.visible = z;
        this.text = str;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object composer, Object arg1) {
        Composer composer2 = (Composer) composer;
        int changed = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
        AppOpenFlags.statusLabel(this.visible, this.text, composer2, changed);
        return Unit.a;
    }
}
