/*
 * Holds two BottomSheetState values built once when the class loads. enterSpec comes from
 * WidgetScreenContent.instance and exitSpec from WidgetSectionRenderer.navigator, each with its
 * own numeric key and false as the third argument.
 */
package app.widget;

import app.compose.support.BottomSheetState;

public abstract class AnimationSpecs {
    public static final BottomSheetState enterSpec;
    public static final BottomSheetState exitSpec;

    static {
        WidgetScreenContent widgetScreenContent = WidgetScreenContent.instance;
        enterSpec = new BottomSheetState(-332429453, widgetScreenContent, false);
        WidgetSectionRenderer widgetSectionRenderer = WidgetSectionRenderer.navigator;
        exitSpec = new BottomSheetState(-1274068263, widgetSectionRenderer, false);
    }
}
