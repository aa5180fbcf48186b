/*
 * Maps each sorting choice to its proto wire number. UNSPECIFIED is zero, which proto3 reads when
 * the field was never written.
 */
package app.preferences;

import com.google.protobuf.Internal;

/** Proto3 enum of UserPreferences.note_sorting (field 2); numbers are the wire values. */
public enum NoteSorting implements Internal.EnumLite {
    UNSPECIFIED(0),
    MODIFIED_TIME(1),
    CREATED_TIME(2),
    REMINDER_TIME(3),
    COLOR(4),
    /** A number read from the file that no constant has. */
    UNRECOGNIZED(-1);

    private final int value;

    NoteSorting(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // UNRECOGNIZED carries -1 only as a marker, so asking for its number throws.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
