/*
 * Composable-body lambda that calls NoteComposables.FormatChip with two IconFactory values, a
 * modifier, two long values, a float and a callback, all captured at construction. invoke reads
 * the composer from its first argument and requires the second to be an Integer but does not use
 * its value. After the composer it passes two integers: a changed mask built from changedFlags,
 * and defaultFlags unchanged.
 */
package app.notes.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.notes.ui.NoteComposables;
import icons.IconFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
    public final IconFactory value;
    public final IconFactory range;
    public final Modifier textStyle;
    /**
     * startMillis and endMillis pass through unchanged; nothing here checks their order or range.
     */
    public final long startMillis;
    public final long endMillis;
    /**
     * Passed as it is; no clamping happens before FormatChip.
     */
    public final float fraction;
    public final Function0 onChange;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * defaultFlags reaches FormatChip as its last argument; changedFlags seeds the changed mask.
     */
    public SliderLambda(IconFactory value, IconFactory range, Modifier textStyle, long startMillis,
                 long endMillis, float fraction, Function0 onChange, int defaultFlags, int changedFlags) {
        this.value = value;
        this.range = range;
        this.textStyle = textStyle;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.fraction = fraction;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on top of the captured changed flags.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        IconFactory valueIcon = value;
        IconFactory rangeIcon = range;
        Function0 onChange = this.onChange;
        // For example, changedFlags 2 and defaultFlags 0 give updateChangedFlags(3) and 0 as the
        // last two arguments.
        int flags = defaultFlags;
        NoteComposables.FormatChip(
            valueIcon,
            rangeIcon,
            textStyle,
            startMillis,
            endMillis,
            fraction,
            onChange,
            composer,
            changed,
            flags
        );
        return Unit.INSTANCE;
    }
}
