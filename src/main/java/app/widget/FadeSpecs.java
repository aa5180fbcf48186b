/*
 * Builds two BottomSheetState values once at class load: slideSpec from
 * WidgetSectionRenderer.firstItem and scaleSpec from secondItem. Each has its own numeric key and
 * false as the third argument.
 */
package app.widget;

import app.compose.support.BottomSheetState;

public abstract class FadeSpecs {
    public static final BottomSheetState scaleSpec;
    public static final BottomSheetState slideSpec;

    static {
        WidgetSectionRenderer widgetSectionRenderer = WidgetSectionRenderer.firstItem;
        slideSpec = new BottomSheetState(399130256, widgetSectionRenderer, false);
        WidgetSectionRenderer widgetSectionRenderer2 = WidgetSectionRenderer.secondItem;
        scaleSpec = new BottomSheetState(-885718264, widgetSectionRenderer2, false);
    }
}
