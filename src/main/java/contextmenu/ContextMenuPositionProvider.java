/*
 * Places a popup at the anchor rectangle plus a fixed packed offset, with x and y each aligned by
 * ComposeHelpers.align. The horizontal axis follows the layout direction and the vertical axis
 * always uses true.
 */
package contextmenu;

import geometry.IntRect;
import geometry.LayoutNode;

import placement.ComposeHelpers;

import popup.PositionProvider;

public final class ContextMenuPositionProvider implements PositionProvider {
    public final long offset;

    public ContextMenuPositionProvider(long offset) {
        this.offset = offset;
    }

    @Override // popup.PositionProvider
    public final long calculatePosition(IntRect intRect, long windowSize, LayoutNode layoutNode, long popupSize) {
        // Packed values hold x in the high 32 bits and y in the low 32 bits. With an offset of
        // (10, 20) and an anchor at (100, 200), x is aligned from 110 and y from 220.
        int offsetX = (int) (this.offset >> 32);
        int popupWidth = (int) (popupSize >> 32);
        int x = ComposeHelpers.align(intRect.x + offsetX, popupWidth, (int) (windowSize >> 32), layoutNode == LayoutNode.Ltr);
        long offset = this.offset;
        int offsetY = (int) (offset & 4294967295L);
        int popupHeight = (int) (popupSize & 4294967295L);
        int y = ComposeHelpers.align(intRect.y + offsetY, popupHeight, (int) (windowSize & 4294967295L), true);
        // Masking y to 32 bits keeps a negative y from sign-extending over the x half of the
        // packed result.
        return ((long) x << 32) | (y & 4294967295L);
    }
}
