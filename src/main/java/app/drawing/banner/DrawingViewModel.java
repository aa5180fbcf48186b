/*
 * Holds the drawing tool state for a screen. The constructor builds five default brushes and hands
 * them, in a fixed order, to a new StateHolder stored in toolState, so each ViewModel instance
 * gets its own holder.
 */
package app.drawing.banner;

import androidx.lifecycle.ViewModel;
import androidx.compose.ui.graphics.ColorKt;
import brush.BrushModifier;
import brush.BrushType;
import tools.StateHolder;
import java.util.ArrayList;

public final class DrawingViewModel extends ViewModel {
    public final StateHolder toolState;

    public DrawingViewModel() {
        ArrayList<BrushModifier> buffer = new ArrayList<>();
        long baseColor = ColorKt.Color(0xFF000000L);
        BrushType brushType = BrushType.PEN;

        // Pen, marker and pencil share baseColor and the final argument 1.0F. They differ only in
        // the integer: 4 for the pen and 8 for the other two.
        BrushModifier penBrush = new BrushModifier(baseColor, 4, brushType, 1.0F);
        BrushType brushType2 = BrushType.MARKER;
        BrushModifier markerBrush = new BrushModifier(baseColor, 8, brushType2, 1.0F);
        BrushType brushType3 = BrushType.PENCIL;
        BrushModifier pencilBrush = new BrushModifier(baseColor, 8, brushType3, 1.0F);
        long highlighterColor = ColorKt.Color(4294956544L);
        BrushType brushType4 = BrushType.HIGHLIGHTER;
        // The highlighter's color literal is the same number as palette entry value12. Its final
        // argument, 0.35F, is the only one of the five below 1.0F.
        BrushModifier highlighterBrush = new BrushModifier(highlighterColor, 16, brushType4, 0.35F);
        // The eraser uses transparent rather than the base color.
        long eraserColor = ColorKt.Color(0x00000000L);
        BrushType brushType5 = BrushType.ERASER;
        BrushModifier eraserBrush = new BrushModifier(eraserColor, 16, brushType5, 1.0F);
        // Default brush list; the marker comes first
        buffer.add(markerBrush);
        buffer.add(penBrush);
        buffer.add(pencilBrush);
        buffer.add(highlighterBrush);
        buffer.add(eraserBrush);
        // The tool state receives all five brushes in this order: marker, pen, pencil, highlighter,
        // eraser.
        this.toolState = new StateHolder(buffer);
    }
}
