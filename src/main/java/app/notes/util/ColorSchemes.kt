/*
 * Builds the two ColorSet themes from ColorPalette constants. Each factory passes its five
 * parameters, then thirteen fixed palette tones, to ColorSet's constructor by position. The two
 * differ in their defaults and in the tones that fill the fixed slots: the first uses darkTone as
 * background with lightTone on it, and the second the reverse. @JvmStatic lets Java call these as
 * static methods of AppHelpers without going through Companion.
 */
package app.notes.util

import app.theme.ColorPalette
import app.theme.ColorSet

// AppHelpers' colour schemes (app/notes/util/AppHelpers.kt, with its other members, stays out of the
// build); its other members of the app's own join this class as they come in.

abstract class AppHelpers {
    /**
     * The class is abstract and declares nothing outside this companion, so its factories are used
     * without an instance.
     */
    companion object {
        /**
         * Only the first five slots can be overridden, and the other thirteen are fixed palette
         * values. ColorSet takes all eighteen by position, so their order must match its
         * constructor.
         */
        @JvmStatic
        public fun createColorScheme(
            primary: Long = ColorPalette.brandColor,
            onPrimary: Long = ColorPalette.lightTone,
            // The third slot: the scheme's background (ToolbarIcon passes it by this name).
            background: Long = ColorPalette.darkTone,
            onSurface: Long = ColorPalette.lightTone,
            secondary: Long = ColorPalette.darkTone,
        ): ColorSet {
            // Slots six to eighteen are fixed. Because every slot is a Long, swapping two entries
            // here changes which colour a screen gets without any compile error.
            return ColorSet(
                primary,
                onPrimary,
                background,
                onSurface,
                secondary,
                ColorPalette.darkTone,
                ColorPalette.lightTone,
                ColorPalette.softTone,
                ColorPalette.mutedTone,
                ColorPalette.mutedTone,
                ColorPalette.lightTone,
                ColorPalette.softTone,
                ColorPalette.softTone,
                ColorPalette.mutedTone,
                ColorPalette.dimTone,
                ColorPalette.dimTone,
                ColorPalette.strongTone,
                ColorPalette.lightTone,
            )
        }

        /**
         * Has the same shape as createColorScheme, with different defaults and fixed values.
         */
        @JvmStatic
        public fun createAltColorScheme(
            primary: Long = ColorPalette.brandColor,
            onPrimary: Long = ColorPalette.lightTone,
            // The third slot: the scheme's background (ToolbarIcon passes it by this name).
            background: Long = ColorPalette.lightTone,
            onSurface: Long = ColorPalette.darkTone,
            secondary: Long = ColorPalette.lightTone,
        ): ColorSet {
            // With the defaults, slots three to seven swap darkTone and lightTone relative to
            // createColorScheme, while slots one, two, fifteen, seventeen and eighteen keep the
            // same tones.
            return ColorSet(
                primary,
                onPrimary,
                background,
                onSurface,
                secondary,
                ColorPalette.lightTone,
                ColorPalette.darkTone,
                ColorPalette.deepTone,
                ColorPalette.warmTone,
                ColorPalette.lightTone,
                ColorPalette.darkTone,
                ColorPalette.warmTone,
                ColorPalette.coolTone,
                ColorPalette.coolTone,
                ColorPalette.dimTone,
                ColorPalette.paleTone,
                ColorPalette.strongTone,
                ColorPalette.lightTone,
            )
        }
    }
}
