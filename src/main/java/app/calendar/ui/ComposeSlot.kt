/*
 * Renders one of four fixed UI actions chosen by an integer variant, each wired to the same click
 * callback. render picks the branch and casts the untyped scope to the type that branch expects:
 * TopAppBarScope for variants 0 and 1, ContentScope otherwise. Three branches take their text from
 * string resources. One branch builds a vector icon on its first call and stores it in
 * AppIcons.themeIcon, so later compositions reuse it.
 */
package app.calendar.ui

import scopes.ContentScope
import scopes.TopAppBarScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import app.common.AppHelpers2
import app.compose.ComposeHelpers
import app.compose.util.UiHelpers
import app.notes.util.AppHelpers
import app.notes.util.AppIcons
import app.theme.PrimaryTint
import app.ui4.WidgetUiUtils

/**
 * variant is fixed at construction, so an instance always renders the same branch; callback is
 * passed unchanged as the click handler of whichever control is rendered.
 */
class ComposeSlot(
    private val variant: Int, private val callback: () -> Unit
) {
    @Composable
    fun render(scope: Any) {
        // Any variant other than 0, 1 or 2 falls to render4, so variant 5 or -1 renders the same
        // as 3. An as cast throws ClassCastException when scope is not the type its branch
        // expects, for example variant 0 given a ContentScope.
        when (variant) {
            0 -> render1(scope as TopAppBarScope)
            1 -> render2(scope as TopAppBarScope)
            2 -> render3(scope as ContentScope)
            else -> render4(scope as ContentScope)
        }
    }

    @Composable
    private fun render1(scope: TopAppBarScope) {
        // A text button with 4dp of end padding, whose label is read from a string resource on
        // each composition.
        UiHelpers.showTextButton(
            AppHelpers2.getStringResource(2131821143),
            callback,
            Modifier.padding(end = 4.dp),
        )
    }

    @Composable
    private fun render2(scope: TopAppBarScope) {
        // Modifier order matters: the padding comes first, then the 64 by 32 dp size, then the
        // clip, and the background is drawn inside the clip. With 100 percent corners on a
        // 32dp-high box, the corner radius is capped at half the height, giving semicircular ends
        // of radius 16dp. The icon is tinted onPrimary over the primary fill.
        UiHelpers.showImageButton(
            callback,
            AppHelpers.getCheckIcon(),
            Modifier.padding(end = 8.dp).size(64.dp, 32.dp).clip(RoundedCornerShape(100)).background(
                PrimaryTint.current.primary, RectangleShape
            ),
            tint = PrimaryTint.current.onPrimary,
            iconSize = 24
        )
    }

    @Composable
    private fun render3(scope: ContentScope) {
        // The theme icon is built once and then kept in AppIcons.themeIcon.
        var themeIcon = AppIcons.themeIcon
        // The build runs only while the cache is empty; once the result is stored below, every
        // later composition goes straight to the button.
        if (themeIcon == null) {
            // A 24dp default size over a 24 by 24 viewport maps one path unit to one dp, so a
            // point at x 14.883 sits about 14.9dp from the left edge.
            themeIcon = ImageVector.Builder(
                name = "Theme",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // Filled with one solid color and drawn with no stroke, so the stroke settings
                // have no visible effect; NonZero decides which enclosed areas are filled.
                path(
                    fill = SolidColor(Color(0xFF3E3E3E)),
                    stroke = null,
                    strokeLineWidth = 0f,
                    strokeLineCap = StrokeCap.Butt,
                    strokeLineJoin = StrokeJoin.Miter,
                    strokeLineMiter = 4f,
                    pathFillType = PathFillType.NonZero
                ) {
                    // The outline starts and ends at this same point, and close() joins the path
                    // back to it.
                    moveTo(14.883f, 3.0072f)
                    lineTo(14.978f, 3.0002f)
                    lineTo(15.09f, 3.0042f)
                    lineTo(15.203f, 3.0212f)
                    lineTo(15.316f, 3.0512f)
                    lineTo(21.316f, 5.0512f)
                    curveTo(21.4964f, 5.1114f, 21.6558f, 5.2217f, 21.7757f, 5.3692f)
                    curveTo(21.8956f, 5.5167f, 21.971f, 5.6954f, 21.993f, 5.8842f)
                    lineTo(22.0f, 6.0002f)
                    verticalLineTo(11.0002f)
                    curveTo(22.0f, 11.2452f, 21.91f, 11.4816f, 21.7473f, 11.6646f)
                    curveTo(21.5845f, 11.8476f, 21.3603f, 11.9646f, 21.117f, 11.9932f)
                    lineTo(21.0f, 12.0002f)
                    horizontalLineTo(19.0f)
                    verticalLineTo(19.0002f)
                    curveTo(19.0002f, 19.5048f, 18.8096f, 19.9908f, 18.4665f, 20.3608f)
                    curveTo(18.1234f, 20.7308f, 17.6532f, 20.9574f, 17.15f, 20.9952f)
                    lineTo(17.0f, 21.0002f)
                    horizontalLineTo(7.0f)
                    curveTo(6.4954f, 21.0004f, 6.0094f, 20.8098f, 5.6395f, 20.4667f)
                    curveTo(5.2695f, 20.1237f, 5.0428f, 19.6534f, 5.005f, 19.1502f)
                    lineTo(5.0f, 19.0002f)
                    verticalLineTo(12.0002f)
                    horizontalLineTo(3.0f)
                    curveTo(2.7551f, 12.0002f, 2.5187f, 11.9103f, 2.3356f, 11.7475f)
                    curveTo(2.1526f, 11.5848f, 2.0357f, 11.3605f, 2.007f, 11.1172f)
                    lineTo(2.0f, 11.0002f)
                    verticalLineTo(6.0002f)
                    curveTo(1.9999f, 5.8101f, 2.0541f, 5.6239f, 2.1561f, 5.4634f)
                    curveTo(2.2581f, 5.3029f, 2.4038f, 5.1749f, 2.576f, 5.0942f)
                    lineTo(2.684f, 5.0512f)
                    lineTo(8.684f, 3.0512f)
                    curveTo(8.8343f, 3.0012f, 8.9944f, 2.9875f, 9.151f, 3.0115f)
                    curveTo(9.3077f, 3.0354f, 9.4564f, 3.0962f, 9.5849f, 3.1889f)
                    curveTo(9.7134f, 3.2816f, 9.8181f, 3.4035f, 9.8903f, 3.5445f)
                    curveTo(9.9624f, 3.6856f, 10.0f, 3.8418f, 10.0f, 4.0002f)
                    curveTo(9.9977f, 4.5192f, 10.1972f, 5.0188f, 10.5564f, 5.3934f)
                    curveTo(10.9156f, 5.768f, 11.4063f, 5.9883f, 11.9249f, 6.0078f)
                    curveTo(12.4436f, 6.0273f, 12.9494f, 5.8444f, 13.3357f, 5.4977f)
                    curveTo(13.722f, 5.1511f, 13.9584f, 4.6679f, 13.995f, 4.1502f)
                    lineTo(14.004f, 3.9102f)
                    lineTo(14.021f, 3.7972f)
                    lineTo(14.058f, 3.6632f)
                    lineTo(14.102f, 3.5602f)
                    lineTo(14.152f, 3.4682f)
                    lineTo(14.22f, 3.3752f)
                    lineTo(14.289f, 3.2952f)
                    curveTo(14.3443f, 3.2419f, 14.4027f, 3.1952f, 14.464f, 3.1552f)
                    lineTo(14.56f, 3.1022f)
                    lineTo(14.663f, 3.0582f)
                    lineTo(14.771f, 3.0262f)
                    lineTo(14.883f, 3.0072f)
                    close()
                }
            }.build()
            // Stored in a shared holder, so later renders of any ComposeSlot reuse the built
            // vector.
            AppIcons.themeIcon = themeIcon
        }
        // Passes the icon, a label from a string resource and callback together to
        // ComposeHelpers.TextButton.
        ComposeHelpers.TextButton(themeIcon, AppHelpers2.getStringResource(2131821140), callback)
    }

    @Composable
    private fun render4(scope: ContentScope) {
        // A text action whose second argument is null; clicking it runs callback.
        WidgetUiUtils.TextAction(
            AppHelpers2.getStringResource(2131820710),
            null,
            callback
        )
    }
}
