/*
 * Defines the colour scheme that screens read through a composition local, and three ways to build
 * it: the data class defaults, an eighteen-argument factory from packed colour values, and a
 * per-theme builder that changes only the accent, background and text colours. The extra getters
 * let code that uses other names reach the same three colours. LocalAppColors resolves to
 * PrimaryTint, so providing one provides the other.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The colours that the app's screens read from [LocalAppColors] (the first commit's PrimaryTint):
 * the theme's, or a note colour's scheme ([ColorSet]) where ConfettiButtonKt provides one.
 */
data class AppColors(
    val primary: Color = Color(0xFFF9A825),
    val onPrimary: Color = Color(0xFF1F1B16),
    val secondary: Color = Color(0xFF6D5E48),
    val accent: Color = Color(0xFFE65100),
    val background: Color = Color(0xFFFFFBF5),
    val onBackground: Color = Color(0xFF1F1B16),
    val surface: Color = Color(0xFFFFFFFF),
    val onSurface: Color = Color(0xFF1F1B16),
    val surfaceVariant: Color = Color(0xFFF3EBDD),
    val onSurfaceVariant: Color = Color(0xFF4E4639),
    val outline: Color = Color(0xFF807667),
    val textSecondary: Color = Color(0xFF6B6357),
    val inactive: Color = Color(0xFFB8AE9F),
    val itemBackground: Color = Color(0xFFFFF3D6),
    val secondaryButton: Color = Color(0xFFEDE1CF),
    val onSecondaryButton: Color = Color(0xFF1F1B16),
    val iconTint: Color = Color(0xFF4E4639),
    // The feed card of a note without a colour (a coloured note's card takes its scheme's surface).
    val accentVariant: Color = Color(0xFFFFF3D6),
) {
    // ConfettiButtonKt's names for the text colour, the secondary colour and the accent.
    val contentColor get() = onBackground
    /**
     * Computed from the constructor values on every read, so a copy with a new secondary also
     * changes secondaryColor.
     */
    val secondaryColor get() = secondary
    val accentColor get() = accent
}

/** The first commit's name of the colours, as AppHelpers' schemes build them. */
typealias ColorSet = AppColors

/**
 * A scheme from its eighteen colours in AppHelpers.createColorScheme's order: the five that it
 * takes (the accent and the colour on it, the background, the text on it, a neutral background),
 * then its thirteen fixed tones. The background and its text serve as the surface's too;
 * [tone14] and [tone18] are read by no screen.
 */
fun ColorSet(
    primary: Long, onPrimary: Long, background: Long, onBackground: Long, surfaceVariant: Long,
    secondaryButton: Long, onSecondaryButton: Long, iconTint: Long, textSecondary: Long,
    accentVariant: Long, onSurfaceVariant: Long, secondary: Long, outline: Long, tone14: Long,
    inactive: Long, itemBackground: Long, accent: Long, tone18: Long,
): AppColors {
    // Reads each Long as Compose's packed colour value, the same form MultiTintIconColors produces
    // with value.toLong(), so such a Long turns back into the same colour.
    fun color(value: Long) = Color(value.toULong())
    // Every field is set here, so none of the data class defaults survive in a scheme built this
    // way.
    return AppColors(
        primary = color(primary), onPrimary = color(onPrimary), secondary = color(secondary), accent = color(accent),
        background = color(background), onBackground = color(onBackground),
        surface = color(background), onSurface = color(onBackground),
        surfaceVariant = color(surfaceVariant), onSurfaceVariant = color(onSurfaceVariant), outline = color(outline),
        textSecondary = color(textSecondary), inactive = color(inactive), itemBackground = color(itemBackground),
        secondaryButton = color(secondaryButton), onSecondaryButton = color(onSecondaryButton),
        iconTint = color(iconTint), accentVariant = color(accentVariant),
    )
}

/** The screens' name of ConfettiButtonKt's PrimaryTint: one local. */
val LocalAppColors get() = PrimaryTint

/**
 * The colours of a theme: its accent, its light tint as the background and its dark shade for the
 * text, from [ColorPalette]; the rest as in [AppColors].
 */
fun ThemeColor.appColors(): AppColors {
    // The when has no else branch, so adding a ThemeColor fails to compile until the new colour
    // gets its own triple here.
    val (accent, light, dark) = when (this) {
        ThemeColor.YELLOW -> Triple(ColorPalette.amber, ColorPalette.cream, ColorPalette.darkBrown)
        ThemeColor.ORANGE -> Triple(ColorPalette.orange, ColorPalette.lightPeach, ColorPalette.brown)
        ThemeColor.BROWN -> Triple(ColorPalette.rust, ColorPalette.warmWhite, ColorPalette.darkChocolate)
        ThemeColor.PURPLE -> Triple(ColorPalette.violet, ColorPalette.lavenderWhite, ColorPalette.darkPurple)
        ThemeColor.BLUE -> Triple(ColorPalette.blue, ColorPalette.paleBlue, ColorPalette.navy)
    }
    // Only the accent, the background and both text colours change. For example, a BLUE theme
    // keeps the default surface, onPrimary and secondary, and onSurface takes the dark shade while
    // surface stays at its default.
    return AppColors(
        primary = Color(accent.toULong()),
        background = Color(light.toULong()),
        onBackground = Color(dark.toULong()),
        onSurface = Color(dark.toULong()),
    )
}
