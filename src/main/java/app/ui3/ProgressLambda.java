/*
 * Replays an AdViewContentKt.AdViewContent call with the captured banner state, Modifier, progress
 * value, color and enabled flag, passing the stored flags through Compose's updateChangedFlags.
 */
package app.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.ads.BannerAdState;
import app.ui.AdViewContentKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressLambda implements Function2<Object, Object, Object> {
    /**
     * Despite its name this holds the BannerAdState passed first to AdViewContent, and colors
     * below holds the Modifier.
     */
    public final BannerAdState modifier;
    public final Modifier colors;
    public final float progress;
    public final long color;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    public ProgressLambda(BannerAdState modifier, Modifier colors, float progress, long color, boolean enabled, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.colors = colors;
        this.progress = progress;
        this.color = color;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The casts throw if p1 is not a Composer or p2 is not an Integer; the value of p2 is
        // unused.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The lowest bit is ORed in first, e.g. 8 becomes 9; defaultFlags travels separately and
        // unchanged.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        AdViewContentKt.AdViewContent(this.modifier, this.colors, this.progress, this.color, this.enabled, composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
