/*
 * Applies a ColorProvider as the color filter of one view in a RemoteViews, picking the call by
 * provider kind. A ColorRange sends both ends converted to ARGB through RemoteViewsHelper, and a
 * SolidColor sends its color without conversion. Any other provider is resolved against the render
 * context's Context, converted to ARGB, and set with a single setInt.
 */
package app.widget.remote

import android.widget.RemoteViews
import app.color.ColorConverter
import app.color.ColorProvider
import app.color.ColorRange
import app.color.SolidColor

object ColorFilterApplier {

    fun apply(
        renderContext: RenderContext,
        views: RemoteViews,
        provider: ColorProvider,
        viewId: Int
    ) {
        when (provider) {
            is ColorRange -> {
                val first = ColorConverter.toArgb(provider.first)
                val second = ColorConverter.toArgb(provider.second)
                RemoteViewsHelper.setIntArgs(
                    views,
                    viewId,
                    "setColorFilter",
                    first,
                    second
                )
            }
            is SolidColor -> {
                RemoteViewsHelper.setIntArg(
                    views,
                    viewId,
                    "setColorFilter",
                    provider.color
                )
            }
            else -> views.setInt(
                viewId,
                "setColorFilter",
                ColorConverter.toArgb(
                    provider.resolve(renderContext.context)
                )
            )
        }
    }
}
