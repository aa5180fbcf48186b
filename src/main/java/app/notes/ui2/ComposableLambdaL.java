/*
 * Stores seven values plus an int and, when invoked with a Composer, calls
 * NoteScreenKt.AudioSeekBar with the seven values in constructor order, then the Composer and
 * flags. Unlike the sibling lambdas, the flag input comes from the stored int rather than a
 * constant.
 */
package app.notes.ui2;

import app.util.Unit;
import material.SeekBarColors;
import modifiers.LayoutModifier;
import runtime.Composer;
import runtime.ComposerUtils;
import functions.Function1;
import functions.Function2;

/**
 * Composable lambda forwarding the stored values to {@link NoteScreenKt#AudioSeekBar}.
 */
public final class ComposableLambdaL implements Function2 {

    public final boolean isEnabled;
    public final float width;
    public final float height;
    public final Function1 onClick;

    public final Function1 onLongClick;

    public final LayoutModifier state;
    public final SeekBarColors colors;

    /**
     * These bits are combined with 1 before ComposerUtils.updateChangedFlags; for example 6
     * becomes 6 | 1 = 7, and 7 stays 7.
     */
    public final int size1;

    /**
     * width and height are both floats, and onClick and onLongClick are both Function1, so swapped
     * arguments still compile.
     */
    public ComposableLambdaL(boolean z, float f, float f2, Function1 function1, Function1 function12, LayoutModifier animationState, SeekBarColors size, int i) {
        this.isEnabled = z;
        this.width = f;
        this.height = f2;
        this.onClick = function1;
        this.onLongClick = function12;
        this.state = animationState;
        this.colors = size;
        this.size1 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iB = ComposerUtils.updateChangedFlags(this.size1 | 1);
        boolean z = this.isEnabled;
        float f = this.width;
        float f2 = this.height;
        Function1 function1 = this.onClick;
        Function1 function12 = this.onLongClick;
        LayoutModifier animationState = this.state;
        SeekBarColors size = this.colors;
        NoteScreenKt.AudioSeekBar(z, f, f2, function1, function12, animationState, size, composer, iB);
        return Unit.INSTANCE;
    }
}
