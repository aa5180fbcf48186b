package app.ui.compose4

import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.background
import androidx.glance.layout.ContentScale
import androidx.glance.unit.ColorProvider

/** A widget's background drawable, tinted with [tint] when one is given. */
fun GlanceModifier.backgroundImage(drawableRes: Int, tint: ColorProvider?): GlanceModifier =
    background(ImageProvider(drawableRes), ContentScale.FillBounds, tint?.let { ColorFilter.tint(it) })
