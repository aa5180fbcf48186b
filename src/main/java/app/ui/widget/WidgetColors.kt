/*
 * Groups the seven color providers that ColorPicker and NoteListWidgetColors supply through
 * LocalWidgetColors.
 */
package app.ui.widget

import androidx.glance.unit.ColorProvider

data class WidgetColors(
    val background: ColorProvider,
    val onBackground: ColorProvider,
    val accent: ColorProvider,
    val onAccent: ColorProvider,
    val accentBackground: ColorProvider,
    val onAccentBackground: ColorProvider,
    val neutral: ColorProvider
)
