/*
 * Fixed layout values for the context menu: widths between 112 and 280, items 48 high, at most 5
 * visible items, paddings and spacings, and a shape taken from ShapeDefaults. The long fields are
 * packed values built by CommonUtils and are used as stored.
 */
package contextmenu;

import app.ui4.FontWeightStyle;

import app.ui4.CommonUtils;

import outline.Shape;
import outline.ShapeDefaults;

public abstract class ContextMenuDefaults {
    public static final float dividerSpacing = 4;
    public static final float dividerThickness = 3;
    public static final float itemHeight = 48;
    public static final float maxWidth = 280;
    public static final int maxVisibleItems = 5;
    public static final float minWidth = 112;
    public static final float padding = 12;
    public static final Shape shape = ShapeDefaults.defaultShape;
    public static final float spacing = 8;
    public static final long minDistance = CommonUtils.packInt(20);
    public static final long iconSpacing = CommonUtils.packInt(14);
    public static final FontWeightStyle iconSize = FontWeightStyle.defaultWeight;
    public static final long touchOffset = CommonUtils.packWithFloat(4294967296L, 0.1f);
}
