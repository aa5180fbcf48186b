/*
 * Builds vector icons on first request and keeps each in a static field of AppHelpers. Every
 * getter returns its field when it is set; otherwise it runs ImageVector.Builder with one or two
 * path blocks, stores the result and returns it. The fields are public mutable @JvmField vars, so
 * assigning null to one makes the next getter call build a new vector. Paths use a transparent
 * fill and an opaque stroke unless noted.
 */
package common

import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color as ComposeColor

// AppHelpers' own icons (common/AppHelpers.kt, with its other members, stays out of the build);
// its other members of the app's own join this class as they come in.

abstract class AppHelpers {
    companion object {
        @JvmField
        var alarmIcon: ImageVector? = null

        @JvmField
        var billingSimpleDashIcon: ImageVector? = null

        @JvmField
        var drawingIcon: ImageVector? = null

        @JvmField
        var formatColorTopIcon: ImageVector? = null

        @JvmField
        var redoIcon: ImageVector? = null

        /**
         * Each icon getter builds its vector once, stores it in its companion field and returns
         * that same instance on every later call.
         */
        @JvmStatic
        fun getRedoIcon(): ImageVector {
            // The var cannot be smart-cast after the null test, hence the !!.
            if (redoIcon != null) return redoIcon!!
            // The viewport equals the default size, so one path unit is one dp at 24 dp;
            // autoMirror flips the arrow in right-to-left layouts.
            val icon = ImageVector.Builder(
                name = "Redo",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f,
                autoMirror = true
            ).apply {
                // ComposeColor(0) is ARGB zero, a transparent fill, so only the 2-unit black
                // stroke shows, with round caps and joins.
                path(
                    fill = SolidColor(ComposeColor(0)),
                    stroke = SolidColor(ComposeColor(0xFF000000)),
                    strokeLineWidth = 2f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4f
                ) {
                    // Shaft: from 21,9 left to 8,9, then a half circle of radius 5 round 8,14 down
                    // to 8,19 (4.4645 = 8 − 5·cos45°), then right to 17,19.
                    moveTo(21f, 9f)
                    horizontalLineTo(8f)
                    curveTo(6.6739f, 9f, 5.4022f, 9.5268f, 4.4645f, 10.4645f)
                    curveTo(3.5268f, 11.4021f, 3f, 12.6739f, 3f, 14f)
                    curveTo(3f, 15.3261f, 3.5268f, 16.5979f, 4.4645f, 17.5355f)
                    curveTo(5.4022f, 18.4732f, 6.6739f, 19f, 8f, 19f)
                    horizontalLineTo(17f)
                    // Arrowhead: two strokes from the tip at 21,9, each going back 4 units in x
                    // and 4 units up or down in y.
                    moveTo(21f, 9f)
                    lineTo(17f, 5f)
                    moveTo(21f, 9f)
                    lineTo(17f, 13f)
                }
            }.build()
            redoIcon = icon
            return icon
        }

        @JvmStatic
        fun getAlarmIcon(): ImageVector {
            if (alarmIcon != null) return alarmIcon!!
            val icon = ImageVector.Builder(
                name = "Alarm",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // Grey 1.5-unit stroke with the default butt caps, which the closed circle never
                // shows.
                path(
                    fill = SolidColor(ComposeColor(0)),
                    stroke = SolidColor(ComposeColor(0xFF858585)),
                    strokeLineWidth = 1.5f,
                    strokeLineMiter = 4f
                ) {
                    // Circle of radius 7 centred on 12,12, drawn as four cubic curves. Each
                    // control point sits 3.866 from its end point, so 12 + 3.866 = 15.866.
                    moveTo(12f, 19f)
                    // 3.866 is 7 × 0.5523, the usual factor for approximating a quarter circle
                    // with one cubic.
                    curveTo(15.866f, 19f, 19f, 15.866f, 19f, 12f)
                    curveTo(19f, 8.134f, 15.866f, 5f, 12f, 5f)
                    curveTo(8.134f, 5f, 5f, 8.134f, 5f, 12f)
                    curveTo(5f, 15.866f, 8.134f, 19f, 12f, 19f)
                    // The last curve already ends at 12,19; close() joins the ends, so the seam
                    // gets a join rather than two caps.
                    close()
                }
                // Same grey stroke, with round caps because these strokes are open.
                path(
                    fill = SolidColor(ComposeColor(0)),
                    stroke = SolidColor(ComposeColor(0xFF858585)),
                    strokeLineWidth = 1.5f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineMiter = 4f
                ) {
                    // Left bell: a short arc from 5.9104,4 to 4,5.9104 that bows toward the
                    // top-left corner.
                    moveTo(5.9104f, 4f)
                    curveTo(5.117f, 4.4581f, 4.4581f, 5.117f, 4f, 5.9104f)
                    // The right bell mirrors it about x = 12: 24 − 5.9104 = 18.0896 and 24 − 4 =
                    // 20.
                    moveTo(18.0896f, 4f)
                    curveTo(18.883f, 4.4581f, 19.5419f, 5.117f, 20f, 5.9104f)
                    // Hands: down from 12,7.2153 to just above the centre, round a corner of
                    // radius about 0.2175, then right to 15.9147,12.
                    moveTo(12f, 7.2153f)
                    verticalLineTo(11.7825f)
                    curveTo(12f, 11.9026f, 12.0974f, 12f, 12.2175f, 12f)
                    horizontalLineTo(15.9147f)
                }
            }.build()
            alarmIcon = icon
            return icon
        }

        @JvmStatic
        fun getBillingSimpleDashIcon(): ImageVector {
            if (billingSimpleDashIcon != null) return billingSimpleDashIcon!!
            val icon = ImageVector.Builder(
                name = "BillingSimpleDash",
                defaultWidth = 24.dp,
                defaultHeight = 24.dp,
                viewportWidth = 24f,
                viewportHeight = 24f
            ).apply {
                // Fill only, so the stroke settings have no visible effect. The fill closes the 16
                // × 3 bar.
                path(
                    fill = SolidColor(ComposeColor(0xFFFFAE00)),
                    strokeLineWidth = 1f,
                    strokeLineMiter = 1f
                ) {
                    // Starts at the lower right, 20,14, and traces the bottom, left and top edges;
                    // y runs downward, so 11 is the top.
                    moveTo(20f, 14f)
                    horizontalLineTo(4f)
                    verticalLineTo(11f)
                    horizontalLineTo(20f)
                }
            }.build()
            billingSimpleDashIcon = icon
            return icon
        }

        @JvmStatic
        fun getDrawingIcon(): ImageVector {
            if (drawingIcon != null) return drawingIcon!!
            val icon = ImageVector.Builder(
                name = "Drawing",
                defaultWidth = 32.dp,
                defaultHeight = 32.dp,
                viewportWidth = 32f,
                viewportHeight = 32f
            ).apply {
                path(
                    fill = SolidColor(ComposeColor(0)),
                    stroke = SolidColor(ComposeColor(0xFF000000)),
                    strokeLineWidth = 2f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4f
                ) {
                    // A rounded square from 4 to 28 inside the 32-unit viewport.
                    moveTo(4f, 16f)
                    // Each corner is two cubics meeting on the diagonal at 5.7571 or 26.2429, with
                    // no straight segment, so the sides bend smoothly into the corners instead of
                    // meeting a circular arc.
                    curveTo(4f, 10.3436f, 4f, 7.5141f, 5.7571f, 5.7571f)
                    curveTo(7.5141f, 4f, 10.3423f, 4f, 16f, 4f)
                    curveTo(21.6564f, 4f, 24.4859f, 4f, 26.2429f, 5.7571f)
                    curveTo(28f, 7.5141f, 28f, 10.3423f, 28f, 16f)
                    curveTo(28f, 21.6564f, 28f, 24.4859f, 26.2429f, 26.2429f)
                    curveTo(24.4859f, 28f, 21.6577f, 28f, 16f, 28f)
                    curveTo(10.3436f, 28f, 7.5141f, 28f, 5.7571f, 26.2429f)
                    curveTo(4f, 24.4859f, 4f, 21.6577f, 4f, 16f)
                    close()
                }
                // Same black 2-unit stroke, left open, so the round caps show at both ends.
                path(
                    fill = SolidColor(ComposeColor(0)),
                    stroke = SolidColor(ComposeColor(0xFF000000)),
                    strokeLineWidth = 2f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4f
                ) {
                    // A freehand scribble of nine cubics from 9.64,16.86 to 22.359,20.331, kept
                    // inside the square that spans 4 to 28.
                    moveTo(9.64f, 16.86f)
                    curveTo(10.425f, 15.763f, 12.804f, 12.646f, 15.587f, 10.893f)
                    curveTo(17.68f, 9.575f, 19.657f, 11.315f, 18.124f, 13.067f)
                    curveTo(16.625f, 14.781f, 14.614f, 17.14f, 13.756f, 18.311f)
                    curveTo(12.866f, 19.525f, 14.389f, 20.993f, 15.913f, 19.596f)
                    curveTo(16.932f, 18.662f, 17.993f, 17.588f, 19.071f, 16.794f)
                    curveTo(20.527f, 15.723f, 21.776f, 16.669f, 21.141f, 17.876f)
                    curveTo(20.681f, 18.749f, 20.348f, 19.134f, 19.964f, 19.868f)
                    curveTo(19.581f, 20.603f, 19.987f, 21.483f, 20.568f, 21.559f)
                    curveTo(21.288f, 21.653f, 21.744f, 21.136f, 22.359f, 20.331f)
                }
            }.build()
            drawingIcon = icon
            return icon
        }

        @JvmStatic
        fun getFormatColorTopIcon(): ImageVector {
            if (formatColorTopIcon != null) return formatColorTopIcon!!
            // A 26-unit viewport at 26 dp, where three of the other icons use 24.
            val icon = ImageVector.Builder(
                name = "FormatColorTop",
                defaultWidth = 26.dp,
                defaultHeight = 26.dp,
                viewportWidth = 26f,
                viewportHeight = 26f
            ).apply {
                // No fill is given, so only the stroke is drawn.
                path(
                    stroke = SolidColor(ComposeColor(0xFF000000)),
                    strokeLineWidth = 1.6f,
                    strokeLineCap = StrokeCap.Round,
                    strokeLineJoin = StrokeJoin.Round,
                    strokeLineMiter = 4f
                ) {
                    // Three sides of a square turned 45 degrees: each straight edge moves 4.983 in
                    // both x and y (23.834 − 18.851 = 17.983 − 13 = 4.983). The side from
                    // 15.167,4.333 back to the start is not drawn, so the shape stays open at the
                    // upper right.
                    moveTo(23.834f, 13f)
                    lineTo(18.851f, 17.983f)
                    // The rounded bottom corner passes through 17.334,18.603, with its control
                    // points about 1.11 to either side.
                    curveTo(18.445f, 18.381f, 17.901f, 18.603f, 17.334f, 18.603f)
                    curveTo(16.767f, 18.603f, 16.222f, 18.381f, 15.817f, 17.983f)
                    lineTo(10.184f, 12.35f)
                    // The rounded left corner passes through 9.564,10.833 and is built the same
                    // way.
                    curveTo(9.787f, 11.945f, 9.564f, 11.401f, 9.564f, 10.833f)
                    curveTo(9.564f, 10.266f, 9.787f, 9.722f, 10.184f, 9.317f)
                    lineTo(15.167f, 4.333f)
                }
            }.build()
            formatColorTopIcon = icon
            return icon
        }
    }
}
