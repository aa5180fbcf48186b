/*
 * Reads four theme attributes and the display density from a Context once, at construction, and
 * keeps them in final fields.
 */
package ui.style;

import app.common.AppHelpers;
import app.ui4.ScreenComposables;

import android.content.Context;

public final class ViewStyle {
    /**
     * Math.round(5.1000000000000005) is 5, so DEFAULT_SCALE is 5.
     */
    public static final int DEFAULT_SCALE = ((int) Math.round(5.1000000000000005));
    public final float density;
    public final boolean enabled;
    public final int minHeight;
    public final int padding;
    public final int maxWidth;

    public ViewStyle(Context context) {
        // false is passed as the default for this attribute and 0 for the three integer ones
        // below.
        this.enabled = ScreenComposables.getThemeBoolean(context, 2130969003, false);
        this.maxWidth = AppHelpers.resolveColorAttr(context, 2130969002, 0);
        this.minHeight = AppHelpers.resolveColorAttr(context, 2130969001, 0);
        this.padding = AppHelpers.resolveColorAttr(context, 2130968872, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }
}
