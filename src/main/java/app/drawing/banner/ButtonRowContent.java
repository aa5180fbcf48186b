/*
 * Draws the undo and redo button row by passing its captured image state, layout, size-derived
 * flags and padding to AppUiHelpers.UndoRedoButtons each time it is invoked.
 */
package app.drawing.banner;

import app.ui.util.AppUiHelpers;
import g0.o_2;
import image.ImageState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import s0.r_2;

public final class ButtonRowContent implements Function2 {
    public final int variant;
    public final ImageState shape;
    public final r_2 layout;
    public final int size;
    public final int padding;

    /**
     * The constructor takes image state, layout, size, padding, variant, which is not the field
     * order. The three ints after layout can be swapped without a compile error.
     */
    public ButtonRowContent(ImageState imageState, r_2 layout, int size, int padding, int variant) {
        this.variant = variant;
        this.shape = imageState;
        this.layout = layout;
        this.size = size;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        int variant = this.variant;
        o_2 composer = (o_2) obj;
        ((Number) changed).intValue();
        // Case 0 and the default branch make the same call with the same arguments, so every
        // variant value gives the same result.
        switch (variant) {
            case 0:
                int size = this.size;
                ImageState imageState = this.shape;
                r_2 layout = this.layout;
                // size | 1 forces the lowest bit on before the value reaches g0.b_2.B: a size of 4
                // becomes 5, and 5 stays 5.
                int updateChangedFlags = g0.b_2.B(size | 1);
                AppUiHelpers.UndoRedoButtons(imageState, layout, composer, updateChangedFlags, this.padding);
                return Unit.INSTANCE;
            default:
                int size2 = this.size;
                ImageState imageState2 = this.shape;
                r_2 layout2 = this.layout;
                int updateChangedFlags2 = g0.b_2.B(size2 | 1);
                AppUiHelpers.UndoRedoButtons(imageState2, layout2, composer, updateChangedFlags2, this.padding);
                return Unit.INSTANCE;
        }
    }
}
