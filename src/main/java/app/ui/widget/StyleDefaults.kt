/*
 * Builds the widget's default WidgetColors from ColorPalette constants and one primary colour. Two
 * small helpers turn packed Long colour values into Glance ColorProviders, either a day/night pair
 * or a single colour. In the defaults, each background pairs white and primary in the opposite
 * order from its text colour, so the text contrasts with its background in both modes.
 */
package app.ui.widget

import androidx.compose.ui.graphics.Color
import androidx.glance.unit.ColorProvider
import app.theme.ColorPalette

object StyleDefaults {
    /**
     * Holds the packed Compose form of the ARGB constant rather than the ARGB number itself. The
     * ColorProvider helpers below can therefore rebuild the same Color from it with toULong.
     */
    @JvmField
    val primaryColor: Long = Color(4280427042L).value.toLong()

    const val alpha = 0

    /**
     * The default widget palette; each argument left out takes its default. Background and
     * accent background put white first (by day) and primary second (by night); onBackground and
     * onAccentBackground use the reverse order.
     */
    @JvmStatic
    fun createStyle(
        backgroundFallback: ColorProvider = ColorProvider(ColorPalette.opaqueWhite, primaryColor),
        onBackgroundFallback: ColorProvider = ColorProvider(primaryColor, ColorPalette.opaqueWhite),
        accentFallback: ColorProvider = ColorProvider(ColorPalette.amberTint),
        onAccentFallback: ColorProvider = ColorProvider(ColorPalette.opaqueWhite),
        accentBackgroundFallback: ColorProvider = ColorProvider(ColorPalette.opaqueWhite, primaryColor),
        onAccentBackgroundFallback: ColorProvider = ColorProvider(primaryColor, ColorPalette.opaqueWhite),
    ): WidgetColors {
        // The neutral colour ignores the arguments and is always taupeTint for both values.
        val taupeTint = ColorPalette.taupeTint
        // The seven providers are passed by position, so their order must follow WidgetColors'
        // constructor parameters; the neutral pair goes last.
        return WidgetColors(
            backgroundFallback, onBackgroundFallback, accentFallback, onAccentFallback,
            accentBackgroundFallback, onAccentBackgroundFallback, ColorProvider(taupeTint, taupeTint)
        )
    }
}

/** A day and a night colour, each a packed colour value as ColorPalette keeps them. */
internal fun ColorProvider(day: Long, night: Long): ColorProvider =
    androidx.glance.color.ColorProvider(Color(day.toULong()), Color(night.toULong()))

/** One colour by day and by night, a packed colour value as ColorPalette keeps it. */
internal fun ColorProvider(color: Long): ColorProvider = ColorProvider(Color(color.toULong()))
