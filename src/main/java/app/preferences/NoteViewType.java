/*
 * Maps each layout to its wire number. GRID is zero, so a field that was never written reads as
 * GRID.
 */
package app.preferences;

import com.google.protobuf.Internal;

/** Proto3 enum of UserPreferences.note_view_type (field 4); numbers are the wire values. */
public enum NoteViewType implements Internal.EnumLite {
    GRID(0),
    LINEAR(1),
    /** A number read from the file that no constant has. */
    UNRECOGNIZED(-1);

    private final int value;

    NoteViewType(int value) {
        this.value = value;
    }

    @Override
    public final int getNumber() {
        // Throws for UNRECOGNIZED, whose -1 is not a wire value.
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
}
