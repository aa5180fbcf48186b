/*
 * Captures the full argument list of a ComposeHelpers.ListItems call, namely items, sheet state,
 * modifier, NumberPickerColors, shape, padding and header and footer content, and replays it when
 * invoked with a Composer.
 */
package app.ui3;

import app.compose.support.BottomSheetState;
import app.ui.compose2.ComposeHelpers;
import app.util.Unit;
import functions.Function2;
import java.util.List;
import layout.PaddingValues;
import runtime.Composer;
import runtime.ComposerUtils;
import shapes.Shape;
import ui.LayoutModifier;

public final class PickerLambda implements Function2 {
    public final List items;
    public final BottomSheetState state;
    public final LayoutModifier modifier;
    public final NumberPickerColors colors;
    public final Shape shape;
    public final PaddingValues contentPadding;
    public final Function2 header;
    public final Function2 footer;
    /**
     * Caller's changed flags; invoke forces the lowest bit on before using them.
     */
    public final int changedFlags;

    public PickerLambda(List items, BottomSheetState state, LayoutModifier modifier, NumberPickerColors colors, Shape shape, PaddingValues contentPadding, Function2 header, Function2 footer, int changedFlags) {
        this.items = items;
        this.state = state;
        this.modifier = modifier;
        this.colors = colors;
        this.shape = shape;
        this.contentPadding = contentPadding;
        this.header = header;
        this.footer = footer;
        this.changedFlags = changedFlags;
    }

    @Override // functions.Function2
    public final Object invoke(Object p1, Object p2) {
        // p1 must be the Composer and p2 an Integer; the value of p2 is not used.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // E.g. changedFlags 0 becomes 1 and 4 becomes 5 before passing through updateChangedFlags,
        // so ListItems never receives flags with the low bit clear.
        int iUpdateChangedFlags = ComposerUtils.updateChangedFlags(this.changedFlags | 1);
        ComposeHelpers.ListItems(this.items, this.state, this.modifier, this.colors, this.shape, this.contentPadding, this.header, this.footer, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
