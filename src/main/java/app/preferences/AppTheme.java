/*
 * Keeps each theme's proto wire number; getNumber hands it to the protobuf runtime.
 */
package app.preferences;

import com.google.protobuf.Internal;

/** Proto3 enum of UserPreferences.app_theme (field 12); numbers are the wire values. */
public enum AppTheme implements Internal.EnumLite {
    NONE(0),
    ORANGE(1),
    YELLOW(2),
    BROWN(3),
    PURPLE(4),
    BLUE(5),
    /** A number read from the file that no constant has. */
    UNRECOGNIZED(-1);

    private final int value;

    AppTheme(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED has no wire number, so asking for one throws instead of returning -1.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
