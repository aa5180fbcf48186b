/*
 * Holds the app's colour constants as packed Compose colour values, built once when the class
 * initializes. Each field is a long because the Compose Color type is an inline value class whose
 * underlying representation is a long, and ColorKt.Color(long) turns a 32-bit ARGB integer into
 * that representation. The first block gives the ARGB values in decimal and the two commented
 * blocks in hexadecimal. Several names in different blocks map to the same value.
 */
package app.theme;

import androidx.compose.ui.graphics.ColorKt;

/**
 * Abstract with only static fields, so it cannot be instantiated directly and serves as a holder
 * for constants.
 */
public abstract class ColorPalette {
    /**
     * The decimal literals are ARGB integers, and every one lies between 4278190080 (black,
     * 0xFF000000) and 4294967295 (white, 0xFFFFFFFF), so each has alpha byte FF and is fully
     * opaque.
     */
    public static final long amber = ColorKt.Color(4294946304L);
    public static final long cream = ColorKt.Color(4294964444L);
    public static final long darkBrown = ColorKt.Color(4280557328L);
    public static final long orange = ColorKt.Color(4294936111L);
    public static final long lightPeach = ColorKt.Color(4294960334L);
    public static final long brown = ColorKt.Color(4285872669L);
    public static final long rust = ColorKt.Color(4285346574L);
    public static final long warmWhite = ColorKt.Color(4294637556L);
    public static final long darkChocolate = ColorKt.Color(4281997831L);
    public static final long violet = ColorKt.Color(4286392809L);
    public static final long lavenderWhite = ColorKt.Color(4294571262L);
    public static final long darkPurple = ColorKt.Color(4282323823L);
    public static final long ocean = ColorKt.Color(4278222245L);
    public static final long paleCyan = ColorKt.Color(4293263103L);
    public static final long deepTeal = ColorKt.Color(4278204228L);
    public static final long blue = ColorKt.Color(4280187135L);
    /**
     * Same value as iceBlue, so changing one name's colour does not change the other.
     */
    public static final long paleBlue = ColorKt.Color(4294179071L);
    public static final long navy = ColorKt.Color(4279706166L);
    public static final long red = ColorKt.Color(4294922834L);
    public static final long palePink = ColorKt.Color(4294962159L);
    public static final long maroon = ColorKt.Color(4282785053L);
    public static final long green = ColorKt.Color(4280986159L);
    public static final long paleGreen = ColorKt.Color(4292277468L);
    public static final long darkGreen = ColorKt.Color(4279975710L);
    public static final long magenta = ColorKt.Color(4293470684L);
    public static final long paleMagenta = ColorKt.Color(4294960637L);
    public static final long plum = ColorKt.Color(4281668912L);
    public static final long white = ColorKt.Color(4294967295L);
    public static final long black = ColorKt.Color(4278190080L);
    public static final long charcoal = ColorKt.Color(4279966491L);
    public static final long darkGray = ColorKt.Color(4282466625L);
    public static final long graphite = ColorKt.Color(4282269246L);
    public static final long gray = ColorKt.Color(4286940549L);
    public static final long iceBlue = ColorKt.Color(4294179071L);
    public static final long lightGray = ColorKt.Color(4293322470L);
    public static final long offWhite = ColorKt.Color(4294638330L);
    public static final long brightRed = ColorKt.Color(4294914096L);

    // The home-screen widgets' palettes: an accent with white on it, a light background by day and
    // a dark one by night for the note text, and the title colour (taupe).
    public static final long opaqueWhite = ColorKt.Color(0xFFFFFFFFL);
    /**
     * In hex the layout is 0xAARRGGBB; amberTint 0xFFE65100 has alpha FF, red E6, green 51 and
     * blue 00, and strongTone in the next block has the identical value.
     */
    public static final long amberTint = ColorKt.Color(0xFFE65100L);
    public static final long orangeTint = ColorKt.Color(0xFFFFE0B2L);
    public static final long greenTint = ColorKt.Color(0xFF1B5E20L);
    public static final long coralTint = ColorKt.Color(0xFFD84315L);
    public static final long peachTint = ColorKt.Color(0xFFFFDAB9L);
    /**
     * greyTint shares 0xFF424242 with categoryBlack.
     */
    public static final long greyTint = ColorKt.Color(0xFF424242L);
    public static final long blueTint = ColorKt.Color(0xFF1565C0L);
    public static final long paleYellowTint = ColorKt.Color(0xFFFFF9C4L);
    public static final long slateTint = ColorKt.Color(0xFF37474FL);
    public static final long steelTint = ColorKt.Color(0xFF455A64L);
    public static final long sandTint = ColorKt.Color(0xFFF0E0C0L);
    public static final long oliveTint = ColorKt.Color(0xFF4E5B1FL);
    public static final long mistTint = ColorKt.Color(0xFF00796BL);
    public static final long roseTint = ColorKt.Color(0xFFF8D7DAL);
    public static final long charcoalTint = ColorKt.Color(0xFF333333L);
    public static final long taupeTint = ColorKt.Color(0xFF8B7D6BL);

    // The note colours' and accents' schemes (app.theme.ConfettiButtonKt, AppHelpers.createColorScheme
    // and createAltColorScheme): each colour with a light tone for the day scheme's background and
    // a dark one for the night's; black and white on them; the schemes' neutral tones.
    public static final long opaqueBlack = ColorKt.Color(0xFF000000L);
    public static final long redLight = ColorKt.Color(0xFFEF9A9AL);
    public static final long redDark = ColorKt.Color(0xFFB71C1CL);
    /**
     * yellow and cyan get their base colour in this block, while red and blue take theirs from the
     * decimal block above.
     */
    public static final long yellow = ColorKt.Color(0xFFFBC02DL);
    public static final long yellowLight = ColorKt.Color(0xFFFFF59DL);
    public static final long yellowDark = ColorKt.Color(0xFF8D6E00L);
    public static final long blueLight = ColorKt.Color(0xFF90CAF9L);
    public static final long blueDark = ColorKt.Color(0xFF0D47A1L);
    public static final long cyan = ColorKt.Color(0xFF00ACC1L);
    public static final long cyanLight = ColorKt.Color(0xFF80DEEAL);
    public static final long cyanDark = ColorKt.Color(0xFF006064L);
    public static final long blackLight = ColorKt.Color(0xFFBDBDBDL);
    public static final long blackDark = ColorKt.Color(0xFF212121L);
    public static final long categoryOrange = ColorKt.Color(0xFFFB8C00L);
    public static final long categoryOrangeLight = ColorKt.Color(0xFFFFCC80L);
    public static final long categoryOrangeDark = ColorKt.Color(0xFFA84300L);
    /**
     * categoryBlue's tones duplicate blueLight and blueDark, and categoryCyan and
     * categoryCyanLight duplicate cyan and cyanLight, but categoryCyanDark 0xFF00695C differs from
     * cyanDark 0xFF006064.
     */
    public static final long categoryBlue = ColorKt.Color(0xFF1E88E5L);
    public static final long categoryBlueLight = ColorKt.Color(0xFF90CAF9L);
    public static final long categoryBlueDark = ColorKt.Color(0xFF0D47A1L);
    public static final long categoryCyan = ColorKt.Color(0xFF00ACC1L);
    public static final long categoryCyanLight = ColorKt.Color(0xFF80DEEAL);
    public static final long categoryCyanDark = ColorKt.Color(0xFF00695CL);
    /**
     * categoryBlackLight and categoryBlackDark equal blackLight and blackDark.
     */
    public static final long categoryBlack = ColorKt.Color(0xFF424242L);
    public static final long categoryBlackLight = ColorKt.Color(0xFFBDBDBDL);
    public static final long categoryBlackDark = ColorKt.Color(0xFF212121L);
    public static final long lightBackground = ColorKt.Color(0xFFFFFBF5L);
    public static final long darkBackground = ColorKt.Color(0xFF1C1B1FL);
    public static final long brandColor = ColorKt.Color(0xFFF9A825L);
    public static final long lightTone = ColorKt.Color(0xFFFAFAFAL);
    public static final long darkTone = ColorKt.Color(0xFF1F1B16L);
    public static final long softTone = ColorKt.Color(0xFFD7CCC8L);
    public static final long mutedTone = ColorKt.Color(0xFF9E9E9EL);
    public static final long deepTone = ColorKt.Color(0xFF4E4639L);
    public static final long warmTone = ColorKt.Color(0xFF6B6357L);
    public static final long coolTone = ColorKt.Color(0xFF807667L);
    public static final long dimTone = ColorKt.Color(0xFFB8AE9FL);
    public static final long paleTone = ColorKt.Color(0xFFFFF3D6L);
    public static final long strongTone = ColorKt.Color(0xFFE65100L);

    static {
        ColorKt.Color(4293326318L);
    }
}
