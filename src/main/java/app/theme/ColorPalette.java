package app.theme;

import z0.H_2;

/**
 * Shared color constants, each computed once from a literal passed to H_2.e when the class loads.
 */
public abstract class ColorPalette {
    public static final long amber = H_2.e(4294946304L);
    public static final long cream = H_2.e(4294964444L);
    public static final long darkBrown = H_2.e(4280557328L);
    public static final long orange = H_2.e(4294936111L);
    public static final long lightPeach = H_2.e(4294960334L);
    public static final long brown = H_2.e(4285872669L);
    public static final long rust = H_2.e(4285346574L);
    public static final long warmWhite = H_2.e(4294637556L);
    public static final long darkChocolate = H_2.e(4281997831L);
    public static final long violet = H_2.e(4286392809L);
    public static final long lavenderWhite = H_2.e(4294571262L);
    public static final long darkPurple = H_2.e(4282323823L);
    public static final long ocean = H_2.e(4278222245L);
    public static final long paleCyan = H_2.e(4293263103L);
    public static final long deepTeal = H_2.e(4278204228L);
    public static final long blue = H_2.e(4280187135L);
    /**
     * Same argument as iceBlue, so the two constants share one value; changing one does not change
     * the other.
     */
    public static final long paleBlue = H_2.e(4294179071L);
    public static final long navy = H_2.e(4279706166L);
    public static final long red = H_2.e(4294922834L);
    public static final long palePink = H_2.e(4294962159L);
    public static final long maroon = H_2.e(4282785053L);
    public static final long green = H_2.e(4280986159L);
    public static final long paleGreen = H_2.e(4292277468L);
    public static final long darkGreen = H_2.e(4279975710L);
    public static final long magenta = H_2.e(4293470684L);
    public static final long paleMagenta = H_2.e(4294960637L);
    public static final long plum = H_2.e(4281668912L);
    public static final long white = H_2.e(4294967295L);
    public static final long black = H_2.e(4278190080L);
    public static final long charcoal = H_2.e(4279966491L);
    public static final long darkGray = H_2.e(4282466625L);
    public static final long graphite = H_2.e(4282269246L);
    public static final long gray = H_2.e(4286940549L);
    /**
     * Duplicates the paleBlue argument; edit both if the pair must stay identical.
     */
    public static final long iceBlue = H_2.e(4294179071L);
    public static final long lightGray = H_2.e(4293322470L);
    public static final long offWhite = H_2.e(4294638330L);
    public static final long brightRed = H_2.e(4294914096L);

    static {
        // Runs once at class load, after the field initializers above; its result is not stored.
        H_2.e(4293326318L);
    }
}
