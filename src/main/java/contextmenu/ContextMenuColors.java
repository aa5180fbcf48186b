/*
 * Immutable set of five packed long colors for the context menu background, text and icons, with
 * separate colors for disabled text and disabled icons. Equality compares all five through
 * Color2.areEqual, the hash mixes all five in the same field order, and toString prints each field
 * by name.
 */
package contextmenu;

import hashing.HashCombiner;

import strings.StringBuilders;

import graphics.Color2;

public final class ContextMenuColors {
    public final long backgroundColor;
    public final long disabledIconColor;
    public final long disabledTextColor;
    public final long iconColor;
    public final long textColor;

    /**
     * The constructor takes background, text, icon, disabled text and disabled icon in that order,
     * so positional callers must follow it rather than the field declaration order.
     */
    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof ContextMenuColors)) {
            return false;
        }
        ContextMenuColors colors = (ContextMenuColors) obj;
        // The comparison stops at the first pair that differs, checking background, text, icon,
        // disabled text and then disabled icon.
        return Color2.areEqual(this.backgroundColor, colors.backgroundColor) 
            && Color2.areEqual(this.textColor, colors.textColor) 
            && Color2.areEqual(this.iconColor, colors.iconColor) 
            && Color2.areEqual(this.disabledTextColor, colors.disabledTextColor) 
            && Color2.areEqual(this.disabledIconColor, colors.disabledIconColor);
    }

    @Override
    public final int hashCode() {
        int color = Color2.hashBase;
        // The hash starts with the background hash times 31. HashCombiner.combine then folds in
        // text, icon and disabled text with multiplier 31, and the disabled icon hash is added
        // last without a multiplier.
        int bgHash = Long.hashCode(this.backgroundColor) * 31;
        int textHash = HashCombiner.combine(bgHash, 31, this.textColor);
        int iconHash = HashCombiner.combine(textHash, 31, this.iconColor);
        int disabledTextHash = HashCombiner.combine(iconHash, 31, this.disabledTextColor);
        return Long.hashCode(this.disabledIconColor) + disabledTextHash;
    }

    @Override
    public final String toString() {
        // Each appendColor call writes one color followed by the label of the next field, so the
        // final color is appended on its own before the closing parenthesis.
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        StringBuilders.appendColor(this.backgroundColor, ", textColor=", sb);
        StringBuilders.appendColor(this.textColor, ", iconColor=", sb);
        StringBuilders.appendColor(this.iconColor, ", disabledTextColor=", sb);
        StringBuilders.appendColor(this.disabledTextColor, ", disabledIconColor=", sb);
        sb.append((Object) Color2.toText(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }
}
