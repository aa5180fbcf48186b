/*
 * Immutable value holding four colors as packed longs, with equals, hashCode and toString written
 * out field by field through the Color2 helpers.
 */
package app.ui3;

import colors.Color2;
import hashing.HashCombiner;
import text.StringBuilders;

public final class NumberPickerColors {
    public final long selectedContentColor;
    public final long selectedContainerColor;
    public final long containerColor;
    public final long contentColor;

    public NumberPickerColors(long selectedContentColor, long selectedContainerColor, long containerColor, long contentColor) {
        this.selectedContentColor = selectedContentColor;
        this.selectedContainerColor = selectedContainerColor;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NumberPickerColors)) {
            return false;
        }
        NumberPickerColors numberPickerColors = (NumberPickerColors) obj;
        // Equal only when all four colors match under Color2.colorEquals; any other type, and
        // null, fails the instanceof check above.
        return Color2.colorEquals(this.selectedContentColor, numberPickerColors.selectedContentColor) && Color2.colorEquals(this.selectedContainerColor, numberPickerColors.selectedContainerColor) && Color2.colorEquals(this.containerColor, numberPickerColors.containerColor) && Color2.colorEquals(this.contentColor, numberPickerColors.contentColor);
    }

    public final int hashCode() {
        int seed = Color2.hashSeed;
        // Folds the fields in order: the selectedContentColor hash times 31, then
        // selectedContainerColor and containerColor through HashCombiner.combine with 31, and the
        // contentColor hash added last without a multiplier.
        return Long.hashCode(this.contentColor) + HashCombiner.combine(HashCombiner.combine(Long.hashCode(this.selectedContentColor) * 31, 31, this.selectedContainerColor), 31, this.containerColor);
    }

    public final String toString() {
        String selectedContent = Color2.colorToString(this.selectedContentColor);
        String selectedContainer = Color2.colorToString(this.selectedContainerColor);
        String container = Color2.colorToString(this.containerColor);
        String content = Color2.colorToString(this.contentColor);
        // Produces NumberPickerColors(selectedContentColor=…, selectedContainerColor=…,
        // containerColor=…, contentColor=…), each color formatted by Color2.colorToString.
        return StringBuilders.concat("NumberPickerColors(selectedContentColor=", selectedContent, ", selectedContainerColor=", selectedContainer, ", containerColor=").append(container).append(", contentColor=").append(content).append(")").toString();
    }
}
