/*
 * Keeps four values and, when invoked with a Composer, passes them to NoteScreenKt.ColorBar with
 * flags derived from 1 via ComposerUtils.updateChangedFlags.
 */
package app.notes.ui2;

import app.util.Unit;
import modifiers.TextColorState;
import runtime.Composer;
import runtime.ComposerUtils;
import functions.Function2;

/**
 * Composable lambda forwarding the stored values to {@link NoteScreenKt#ColorBar}.
 */
public final class ComposableLambdaN implements Function2 {
    public final TextColorState shape;
    public final float width;
    public final long startOffset;
    public final long endOffset;

    /**
     * startOffset and endOffset are both long and taken by position, so passing them in the wrong
     * order compiles and reaches ColorBar reversed.
     */
    public ComposableLambdaN(TextColorState dynamicState, float f, long j, long j2, int i) {
        this.shape = dynamicState;
        this.width = f;
        this.startOffset = j;
        this.endOffset = j2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int iB = ComposerUtils.updateChangedFlags(1);
        long dp = this.startOffset;
        long j = this.endOffset;
        NoteScreenKt.ColorBar(this.shape, this.width, dp, j, composer, iB);
        return Unit.INSTANCE;
    }
}
