/*
 * Picks a set of widget colors for a ColorCategory and makes it visible to a block of composable
 * content through LocalWidgetColors. ColorPicker builds the set with StyleDefaults.createStyle
 * from ColorPalette entries. NoteListWidgetColors takes a ready set instead. Both wrap content in
 * a CompositionLocalProvider, so content sees the chosen set only while it runs inside that
 * provider, and a reader with no provider above it gets a fresh default style from the factory.
 */
package app.ui.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.glance.color.ColorProvider
import androidx.glance.unit.ColorProvider
import app.theme.ColorPalette

/**
 * Because this is a static local, a changed value recomposes everything under the provider, not
 * only the readers; the lambda runs only when no provider sits above the reader.
 */
val LocalWidgetColors = staticCompositionLocalOf { StyleDefaults.createStyle() }

/**
 * The set is rebuilt each time this function recomposes and is then provided to content, and a
 * category without its own branch falls back to the default style.
 */
@androidx.compose.runtime.Composable
fun ColorPicker(
    color: app.model.ColorCategory,
    content: @Composable () -> Unit,
) {
    // A two-argument ColorProvider takes a day and a night color; a one-argument one is the same
    // in both modes. Every palette keeps background white by day and primaryColor by night, with
    // onBackground the reverse, so only the accent slots differ.
    val colors =
        when (color) {
            // Example: ORANGE_BLUE gives an amberTint accent in both modes and an accent
            // background of orangeTint by day and greenTint by night, with primaryColor text on it
            // by day and opaqueWhite by night.
            app.model.ColorCategory.ORANGE_BLUE ->
                StyleDefaults.createStyle(
                    backgroundFallback = ColorProvider(ColorPalette.opaqueWhite, StyleDefaults.primaryColor),
                    onBackgroundFallback = ColorProvider(StyleDefaults.primaryColor, ColorPalette.opaqueWhite),
                    accentFallback = ColorProvider(ColorPalette.amberTint),
                    onAccentFallback = ColorProvider(ColorPalette.opaqueWhite),
                    accentBackgroundFallback = ColorProvider(ColorPalette.orangeTint, ColorPalette.greenTint),
                    onAccentBackgroundFallback = ColorProvider(StyleDefaults.primaryColor, ColorPalette.opaqueWhite)
                )

            // PINK_PURPLE differs from ORANGE_BLUE only in its three accent tints: coralTint, then
            // peachTint by day and greyTint by night behind it.
            app.model.ColorCategory.PINK_PURPLE ->
                StyleDefaults.createStyle(
                    backgroundFallback = ColorProvider(ColorPalette.opaqueWhite, StyleDefaults.primaryColor),
                    onBackgroundFallback = ColorProvider(StyleDefaults.primaryColor, ColorPalette.opaqueWhite),
                    accentFallback = ColorProvider(ColorPalette.coralTint),
                    onAccentFallback = ColorProvider(ColorPalette.opaqueWhite),
                    accentBackgroundFallback = ColorProvider(ColorPalette.peachTint, ColorPalette.greyTint),
                    onAccentBackgroundFallback = ColorProvider(StyleDefaults.primaryColor, ColorPalette.opaqueWhite)
                )

            // BLUE_YELLOW uses a blueTint accent, with paleYellowTint by day and slateTint by
            // night behind it.
            app.model.ColorCategory.BLUE_YELLOW ->
                StyleDefaults.createStyle(
                    backgroundFallback = ColorProvider(ColorPalette.opaqueWhite, StyleDefaults.primaryColor),
                    onBackgroundFallback = ColorProvider(StyleDefaults.primaryColor, ColorPalette.opaqueWhite),
                    accentFallback = ColorProvider(ColorPalette.blueTint),
                    onAccentFallback = ColorProvider(ColorPalette.opaqueWhite),
                    accentBackgroundFallback = ColorProvider(ColorPalette.paleYellowTint, ColorPalette.slateTint),
                    onAccentBackgroundFallback = ColorProvider(StyleDefaults.primaryColor, ColorPalette.opaqueWhite)
                )

            // GREEN_GREY uses a steelTint accent, with sandTint by day and oliveTint by night
            // behind it.
            app.model.ColorCategory.GREEN_GREY ->
                StyleDefaults.createStyle(
                    backgroundFallback = ColorProvider(ColorPalette.opaqueWhite, StyleDefaults.primaryColor),
                    onBackgroundFallback = ColorProvider(StyleDefaults.primaryColor, ColorPalette.opaqueWhite),
                    accentFallback = ColorProvider(ColorPalette.steelTint),
                    onAccentFallback = ColorProvider(ColorPalette.opaqueWhite),
                    accentBackgroundFallback = ColorProvider(ColorPalette.sandTint, ColorPalette.oliveTint),
                    onAccentBackgroundFallback = ColorProvider(StyleDefaults.primaryColor, ColorPalette.opaqueWhite)
                )

            // MUTED_TEAL uses a mistTint accent, with roseTint by day and charcoalTint by night
            // behind it.
            app.model.ColorCategory.MUTED_TEAL ->
                StyleDefaults.createStyle(
                    backgroundFallback = ColorProvider(ColorPalette.opaqueWhite, StyleDefaults.primaryColor),
                    onBackgroundFallback = ColorProvider(StyleDefaults.primaryColor, ColorPalette.opaqueWhite),
                    accentFallback = ColorProvider(ColorPalette.mistTint),
                    onAccentFallback = ColorProvider(ColorPalette.opaqueWhite),
                    accentBackgroundFallback = ColorProvider(ColorPalette.roseTint, ColorPalette.charcoalTint),
                    onAccentBackgroundFallback = ColorProvider(StyleDefaults.primaryColor, ColorPalette.opaqueWhite)
                )

            // GRADIENT has no palette of its own and gets exactly what the else branch gives.
            app.model.ColorCategory.GRADIENT -> StyleDefaults.createStyle()

            // A note's own colours (NONE to BLACK) are no widget palette: the default one.
            else -> StyleDefaults.createStyle()
        }

    // Only composables called inside this block see colors, and once it returns, readers see the
    // outer provider's value again.
    CompositionLocalProvider(LocalWidgetColors provides colors) {
        content()
    }
}

/**
 * Provides the given set unchanged, and with no argument it matches what ColorPicker gives for
 * GRADIENT and for the else case.
 */
@androidx.compose.runtime.Composable
fun NoteListWidgetColors(
    colors: WidgetColors = StyleDefaults.createStyle(),
    content: @Composable () -> Unit,
) {
    CompositionLocalProvider(LocalWidgetColors provides colors) {
        content()
    }
}
