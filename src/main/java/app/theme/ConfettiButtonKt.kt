/*
 * Builds colour schemes from an accent or a note colour category and passes them down the Compose
 * tree through composition locals. AccentSurface starts a status-bar effect and wraps
 * AccentBackground, which picks a night or day scheme, derives an icon tint from it and provides
 * scheme, content colour and tint. ToolbarIcon does the same for a ColorCategory but provides
 * selection colours from borderForColor instead of a tint. Schemes are cached with remember, so
 * they are rebuilt only when the accent, category or night mode changes.
 */
package app.theme

import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.material3.LocalContentColor
import app.compose.isNightMode
import app.model.ColorCategory
import app.notes.util.AppHelpers

/**
 * staticCompositionLocalOf does not track readers, so providing a new scheme recomposes the whole
 * provided subtree rather than only the readers.
 */
// The screens read PrimaryTint as LocalAppColors; with no scheme provided, the default theme's colours.
val PrimaryTint = staticCompositionLocalOf { AppColors() }
/**
 * The default tint applies only where no AccentBackground is above, and lists its colours in the
 * same accent, content, secondary order that AccentBackground fills.
 */
val SecondaryTint = staticCompositionLocalOf { MultiTintIconColors(ColorPalette.amberTint, ColorPalette.opaqueWhite, ColorPalette.opaqueBlack) }

@Composable
fun AccentSurface(
    accent: AccentKind,
    isNight: Boolean = isNightMode(),
    content: @Composable () -> Unit
) {
    val context = LocalContext.current
    // Remembered per context and night mode so recomposition reuses one effect block instead of
    // creating a new one each time.
    val ext = remember(context, isNight) {
        StatusBarStyleEffect(context, isNight)
    }
    // Keyed on isNight only: the effect is cancelled and restarted when night mode flips, while a
    // new ext from a changed context alone does not restart it.
    LaunchedEffect(isNight, block = ext)
    AccentBackground(accent, isNight) {
        content()
    }
}

@Composable
fun AccentBackground(
    accent: AccentKind,
    isNight: Boolean = isNightMode(),
    content: @Composable () -> Unit
) {
    // Night uses createColorScheme(base, white, the Dark shade, white), day uses
    // createAltColorScheme(base, white, the Light shade, black); e.g. NeutralBlue by day gives
    // (blue, opaqueWhite, blueLight, opaqueBlack). The when has no else, so a new AccentKind value
    // needs its own branch before this compiles.
    val scheme = remember(accent, isNight) {
        when (accent) {
            AccentKind.NeutralRed -> if (isNight) AppHelpers.createColorScheme(
                ColorPalette.red,
                ColorPalette.opaqueWhite,
                ColorPalette.redDark,
                ColorPalette.opaqueWhite
            ) else AppHelpers.createAltColorScheme(ColorPalette.red, ColorPalette.opaqueWhite, ColorPalette.redLight, ColorPalette.opaqueBlack)
            AccentKind.NeutralYellow -> if (isNight) AppHelpers.createColorScheme(
                ColorPalette.yellow,
                ColorPalette.opaqueWhite,
                ColorPalette.yellowDark,
                ColorPalette.opaqueWhite
            ) else AppHelpers.createAltColorScheme(ColorPalette.yellow, ColorPalette.opaqueWhite, ColorPalette.yellowLight, ColorPalette.opaqueBlack)
            AccentKind.NeutralBlue -> if (isNight) AppHelpers.createColorScheme(
                ColorPalette.blue,
                ColorPalette.opaqueWhite,
                ColorPalette.blueDark,
                ColorPalette.opaqueWhite
            ) else AppHelpers.createAltColorScheme(ColorPalette.blue, ColorPalette.opaqueWhite, ColorPalette.blueLight, ColorPalette.opaqueBlack)
            AccentKind.NeutralCyan -> if (isNight) AppHelpers.createColorScheme(
                ColorPalette.cyan,
                ColorPalette.opaqueWhite,
                ColorPalette.cyanDark,
                ColorPalette.opaqueWhite
            ) else AppHelpers.createAltColorScheme(ColorPalette.cyan, ColorPalette.opaqueWhite, ColorPalette.cyanLight, ColorPalette.opaqueBlack)
            AccentKind.NeutralBlack -> if (isNight) AppHelpers.createColorScheme(
                ColorPalette.black,
                ColorPalette.opaqueWhite,
                ColorPalette.blackDark,
                ColorPalette.opaqueWhite
            ) else AppHelpers.createAltColorScheme(ColorPalette.black, ColorPalette.opaqueWhite, ColorPalette.blackLight, ColorPalette.opaqueBlack)
        }
    }
    // Keyed on the three colours rather than the scheme object, so a rebuilt scheme with equal
    // colours keeps the same tint instance.
    val tint = remember(scheme.contentColor, scheme.secondaryColor, scheme.accentColor) {
        MultiTintIconColors(scheme.accentColor, scheme.contentColor, scheme.secondaryColor)
    }

    // Provided together so everything under content reads colours that come from one scheme.
    CompositionLocalProvider(
        PrimaryTint provides scheme,
        LocalContentColor provides scheme.contentColor,
        SecondaryTint provides tint,
    ) {
        content()
    }
}

@Composable
fun ToolbarIcon(
    colorCategory: ColorCategory?,
    isNight: Boolean = isNightMode(),
    content: @Composable () -> Unit
) {
    // With no category nothing is provided: content keeps the scheme, content colour and selection
    // colours its ancestors supply.
    if (colorCategory == null) {
        content()
        return
    }
    // Same night and day pattern as AccentBackground, but each call also passes darkBackground or
    // lightBackground; YELLOW passes only background (yellowDark or yellowLight) and leaves the
    // other colours to the helper's defaults. A category with no branch throws
    // IllegalStateException during composition.
    val scheme = remember(colorCategory, isNight) {
        when (colorCategory) {
            ColorCategory.RED -> if (isNight) AppHelpers.createColorScheme(ColorPalette.red, ColorPalette.opaqueWhite, ColorPalette.redDark, ColorPalette.opaqueWhite, ColorPalette.darkBackground) else AppHelpers.createAltColorScheme(ColorPalette.red, ColorPalette.opaqueWhite, ColorPalette.redLight, ColorPalette.opaqueBlack, ColorPalette.lightBackground)
            ColorCategory.ORANGE -> if (isNight) AppHelpers.createColorScheme(ColorPalette.categoryOrange, ColorPalette.opaqueWhite, ColorPalette.categoryOrangeDark, ColorPalette.opaqueWhite, ColorPalette.darkBackground) else AppHelpers.createAltColorScheme(ColorPalette.categoryOrange, ColorPalette.opaqueWhite, ColorPalette.categoryOrangeLight, ColorPalette.opaqueBlack, ColorPalette.lightBackground)
            ColorCategory.BLUE -> if (isNight) AppHelpers.createColorScheme(ColorPalette.categoryBlue, ColorPalette.opaqueWhite, ColorPalette.categoryBlueDark, ColorPalette.opaqueWhite, ColorPalette.darkBackground) else AppHelpers.createAltColorScheme(ColorPalette.categoryBlue, ColorPalette.opaqueWhite, ColorPalette.categoryBlueLight, ColorPalette.opaqueBlack, ColorPalette.lightBackground)
            ColorCategory.CYAN -> if (isNight) AppHelpers.createColorScheme(ColorPalette.categoryCyan, ColorPalette.opaqueWhite, ColorPalette.categoryCyanDark, ColorPalette.opaqueWhite, ColorPalette.darkBackground) else AppHelpers.createAltColorScheme(ColorPalette.categoryCyan, ColorPalette.opaqueWhite, ColorPalette.categoryCyanLight, ColorPalette.opaqueBlack, ColorPalette.lightBackground)
            ColorCategory.BLACK -> if (isNight) AppHelpers.createColorScheme(ColorPalette.categoryBlack, ColorPalette.opaqueWhite, ColorPalette.categoryBlackDark, ColorPalette.opaqueWhite, ColorPalette.darkBackground) else AppHelpers.createAltColorScheme(ColorPalette.categoryBlack, ColorPalette.opaqueWhite, ColorPalette.categoryBlackLight, ColorPalette.opaqueBlack, ColorPalette.lightBackground)
            ColorCategory.YELLOW -> if (isNight) AppHelpers.createColorScheme(background = ColorPalette.yellowDark) else AppHelpers.createAltColorScheme(background = ColorPalette.yellowLight)
            // NONE (a note without a colour) comes as null; the widgets' palettes are no note colours.
            else -> error("No note colour: $colorCategory")
        }
    }

    // Selection follows the scheme's accent; SecondaryTint is not provided here, so icons keep the
    // tint of an enclosing AccentBackground or the default.
    val border = borderForColor(scheme.accentColor)
    CompositionLocalProvider(
        PrimaryTint provides scheme,
        LocalContentColor provides scheme.contentColor,
        LocalTextSelectionColors provides border
    ) {
        content()
    }
}

/**
 * Handles take the colour as is and the selection highlight the same colour at 40% alpha, so an
 * opaque red accent gives red handles over red at alpha 0.4; remembered per colour, so an
 * unchanged accent returns the same instance.
 */
@Composable
fun borderForColor(color: Color): TextSelectionColors = remember(color) {
    TextSelectionColors(color, color.copy(alpha = 0.4f))
}
