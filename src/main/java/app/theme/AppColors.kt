package app.theme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/**
 * The colours that the app's screens read from [LocalAppColors].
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
)

val LocalAppColors = staticCompositionLocalOf { AppColors() }

/**
 * The colours of a theme: its accent, its light tint as the background and its dark shade for the
 * text, from [ColorPalette]; the rest as in [AppColors].
 */
fun ThemeColor.appColors(): AppColors {
    val (accent, light, dark) = when (this) {
        ThemeColor.YELLOW -> Triple(ColorPalette.amber, ColorPalette.cream, ColorPalette.darkBrown)
        ThemeColor.ORANGE -> Triple(ColorPalette.orange, ColorPalette.lightPeach, ColorPalette.brown)
        ThemeColor.BROWN -> Triple(ColorPalette.rust, ColorPalette.warmWhite, ColorPalette.darkChocolate)
        ThemeColor.PURPLE -> Triple(ColorPalette.violet, ColorPalette.lavenderWhite, ColorPalette.darkPurple)
        ThemeColor.BLUE -> Triple(ColorPalette.blue, ColorPalette.paleBlue, ColorPalette.navy)
    }
    return AppColors(
        primary = Color(accent.toULong()),
        background = Color(light.toULong()),
        onBackground = Color(dark.toULong()),
        onSurface = Color(dark.toULong()),
    )
}
