package app.ui3;

import app.compose.ComposeUtils;
import app.util.Unit;
import calendar.CalendarState;
import functions.Function2;
import runtime.Composer;
import runtime.ComposerUtils;
import ui.LayoutModifier;

/**
 * Calls AdViewContent again with the arguments captured at construction, so a recomposition can
 * restart that call on its own.
 */
public final class ProgressLambda implements Function2 {
    public final CalendarState modifier;
    public final LayoutModifier colors;
    public final float progress;
    public final long color;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    public ProgressLambda(CalendarState modifier, LayoutModifier colors, float progress, long color, boolean enabled, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.colors = colors;
        this.progress = progress;
        this.color = color;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // The second argument is only cast to Integer and its value is dropped. Bit 0 is set on
        // the stored flags before updateChangedFlags, so the rerun counts as forced.
        int iUpdateChangedFlags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
        ComposeUtils.AdViewContent(this.modifier, this.colors, this.progress, this.color, this.enabled, composer, iUpdateChangedFlags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
