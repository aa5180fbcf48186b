/*
 * Renders the editor top bar by forwarding a captured image state, four Function0 callbacks and
 * two long values to AppUiHelpers.EditorTopBar.
 */
package app.drawing.banner;

import app.ui.util.AppUiHelpers;
import g0.o_2;
import image.ImageState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CanvasOverlayContent implements Function2 {
    public final ImageState shape;
    public final Function0 onTap;
    public final Function0 onDrag;
    public final Function0 onHold;
    public final Function0 onRelease;

    public final long startTime;
    public final long endTime;

    public CanvasOverlayContent(ImageState imageState, Function0 onTap, Function0 onDrag, Function0 onHold, Function0 onRelease, long startTime, long endTime, int flags) {
        this.shape = imageState;
        this.onTap = onTap;
        this.onDrag = onDrag;
        this.onHold = onHold;
        this.onRelease = onRelease;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final Object invoke(Object obj, Object changed) {
        o_2 composer = (o_2) obj;
        ((Number) changed).intValue();
        // The flags come from the fixed constant 24585 passed through g0.b_2.B, not from the
        // changed argument, so they are the same on every call.
        int updateChangedFlags = g0.b_2.B(24585);
        // The arguments follow field order. Swapping two of the callbacks or the two longs still
        // compiles, so this order has to be checked by hand.
        AppUiHelpers.EditorTopBar(this.shape, this.onTap, this.onDrag, this.onHold, this.onRelease, this.startTime, this.endTime, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
