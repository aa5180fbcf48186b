/*
 * Two static checks on view states and color state lists. hasInteractiveState reports whether a
 * state set is enabled and also focused, pressed or hovered. ensureOpaqueDefault returns the given
 * list unchanged, but on API 27 or lower it logs a warning when the list's default color is fully
 * transparent and its enabled-and-pressed color is not.
 */
package app.colorstate;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public abstract class RippleColorHelper {
    public static final int[] ENABLED_PRESSED_STATES = new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String TAG = RippleColorHelper.class.getSimpleName();

    public static boolean hasInteractiveState(int[] state) {
        boolean hasEnabledState = false;
        boolean hasFocusedState = false;
        for (int s : state) {
            if (s == android.R.attr.state_enabled) {
                hasEnabledState = true;
            } else if (s == android.R.attr.state_focused || s == android.R.attr.state_pressed || s == android.R.attr.state_hovered) {
                hasFocusedState = true;
            }
        }
        // Both flags must be set, so an empty array gives false, and so does one holding only
        // state_enabled.
        return hasEnabledState && hasFocusedState;
    }

    public static ColorStateList ensureOpaqueDefault(ColorStateList colorStateList) {
        if (colorStateList == null) {
            // A null input yields a list whose default color is transparent, instead of returning
            // null.
            return ColorStateList.valueOf(Color.TRANSPARENT);
        }
        boolean hasValidDefaultColor = Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
                && Color.alpha(colorStateList.getDefaultColor()) == 0
                && Color.alpha(
                colorStateList.getColorForState(ENABLED_PRESSED_STATES, Color.TRANSPARENT))
                != 0;
        if (hasValidDefaultColor) {
            Log.w(
                    TAG,
                    "Use a non-transparent color for the default color as it will be used to finish"
                            + " ripple animations.");
        }
        return colorStateList;
    }
}
