/*
 * Shows a centred empty-search illustration with a line of text under it, in a form that can be
 * passed as AnimatedVisibility content. The picture is an ImageVector built from seven filled
 * paths on a 104 by 86 viewport. Each path is tinted from the app colour set, and the vector is
 * cached until those colours change. Paths paint in the order they are added, so later shapes
 * cover earlier ones where they overlap.
 */
package actions

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.LocalAppColors as LocalIllustrationColors

/**
 * The column fills the available space and centres its children both ways, so the picture and the
 * text sit together in the middle.
 */
internal val SearchIconAnimatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Every path fill below takes its colour from this value, which is why it is also the
        // cache key.
        val colors = LocalIllustrationColors.current
        // The illustration is rebuilt only when the illustration colors change.
        val searchIllustration = remember(colors) {
            // The viewport and the default size match, so one path unit equals one dp at the
            // default 104 by 86 dp size.
            ImageVector.Builder(
                name = "IlsSearch",
                defaultWidth = 104.dp,
                defaultHeight = 86.dp,
                viewportWidth = 104f,
                viewportHeight = 86f
            ).apply {
                // This contour traces a frame band 3.696 units wide. It runs the outer edge from x
                // 0, clips the lower-right corner with a diagonal from (47.055, 85.459) to
                // (63.518, 68.998), then returns along the inner edge at x 3.696 and rejoins the
                // start at y 47.034.
                path(fill = SolidColor(colors.outline)) {
                    moveTo(0.0f, 47.034f)
                    verticalLineTo(78.665f)
                    curveTo(0.0f, 80.626f, 0.764f, 82.468f, 2.148f, 83.85f)
                    curveTo(3.533f, 85.237f, 5.375f, 86.0f, 7.336f, 86.0f)
                    horizontalLineTo(45.749f)
                    curveTo(46.239f, 86.0f, 46.709f, 85.805f, 47.055f, 85.459f)
                    lineTo(63.518f, 68.998f)
                    curveTo(63.865f, 68.651f, 64.059f, 68.181f, 64.059f, 67.691f)
                    verticalLineTo(7.335f)
                    curveTo(64.059f, 3.29f, 60.769f, -0.0f, 56.724f, -0.0f)
                    horizontalLineTo(7.335f)
                    curveTo(3.291f, -0.0f, 0.0f, 3.29f, 0.0f, 7.335f)
                    verticalLineTo(54.872f)
                    horizontalLineTo(3.696f)
                    verticalLineTo(7.335f)
                    curveTo(3.696f, 5.328f, 5.329f, 3.695f, 7.335f, 3.695f)
                    horizontalLineTo(56.724f)
                    curveTo(58.731f, 3.695f, 60.363f, 5.328f, 60.363f, 7.335f)
                    verticalLineTo(63.1f)
                    horizontalLineTo(48.493f)
                    curveTo(44.448f, 63.1f, 41.157f, 66.391f, 41.157f, 70.435f)
                    verticalLineTo(82.305f)
                    horizontalLineTo(7.335f)
                    curveTo(6.363f, 82.305f, 5.45f, 81.926f, 4.761f, 81.237f)
                    curveTo(4.074f, 80.551f, 3.696f, 79.638f, 3.696f, 78.665f)
                    verticalLineTo(47.034f)
                    horizontalLineTo(0.0f)
                    close()
                    // This second subpath is a separate piece in the clipped corner. It sits
                    // 66.796 - 63.1 = 3.696 units inside the frame's inner edge.
                    moveTo(44.853f, 70.435f)
                    curveTo(44.853f, 68.428f, 46.486f, 66.796f, 48.493f, 66.796f)
                    horizontalLineTo(60.364f)
                    verticalLineTo(66.926f)
                    lineTo(44.983f, 82.305f)
                    horizontalLineTo(44.853f)
                    verticalLineTo(70.435f)
                    close()
                }
                // All three accent bars start at x 13.831, are 36.506 - 32.822 = 3.684 units tall
                // and have rounded ends of about half that. Only their lengths differ: 31.207 -
                // 13.831 = 17.376 for this bar, then 43.566 and 33.923 for the next two.
                path(fill = SolidColor(colors.accent)) {
                    moveTo(29.363f, 36.506f)
                    horizontalLineTo(15.674f)
                    curveTo(14.656f, 36.506f, 13.831f, 35.682f, 13.831f, 34.664f)
                    curveTo(13.831f, 33.647f, 14.656f, 32.822f, 15.674f, 32.822f)
                    horizontalLineTo(29.363f)
                    curveTo(30.381f, 32.822f, 31.207f, 33.647f, 31.207f, 34.664f)
                    curveTo(31.207f, 35.682f, 30.381f, 36.506f, 29.363f, 36.506f)
                    close()
                }
                path(fill = SolidColor(colors.accent)) {
                    moveTo(55.553f, 47.447f)
                    horizontalLineTo(15.674f)
                    curveTo(14.656f, 47.447f, 13.831f, 46.622f, 13.831f, 45.605f)
                    curveTo(13.831f, 44.587f, 14.656f, 43.763f, 15.674f, 43.763f)
                    horizontalLineTo(55.553f)
                    curveTo(56.571f, 43.763f, 57.397f, 44.587f, 57.397f, 45.605f)
                    curveTo(57.397f, 46.622f, 56.571f, 47.447f, 55.553f, 47.447f)
                    close()
                }
                path(fill = SolidColor(colors.accent)) {
                    moveTo(45.91f, 58.388f)
                    horizontalLineTo(15.674f)
                    curveTo(14.656f, 58.388f, 13.831f, 57.563f, 13.831f, 56.546f)
                    curveTo(13.831f, 55.528f, 14.656f, 54.704f, 15.674f, 54.704f)
                    horizontalLineTo(45.91f)
                    curveTo(46.929f, 54.704f, 47.754f, 55.528f, 47.754f, 56.546f)
                    curveTo(47.754f, 57.563f, 46.929f, 58.388f, 45.91f, 58.388f)
                    close()
                }
                // This background-coloured disc comes after the frame and bars, so it hides the
                // parts of them that lie under it. At y 45.605 it spans about x 43 to 81, which
                // covers the second bar from x 43 to its end at 57.397.
                path(fill = SolidColor(colors.background)) {
                    moveTo(42.737f, 42.536f)
                    // Two arcs of radii 19.299 by 19.281, one moving 38.598 right and one moving
                    // back, close a full ellipse centred at (42.737 + 19.299, 42.536) = (62.036,
                    // 42.536).
                    arcToRelative(19.299f, 19.281f, 0.0f, true, false, 38.598f, 0.0f)
                    arcToRelative(19.299f, 19.281f, 0.0f, true, false, -38.598f, 0.0f)
                    close()
                }
                // The outer contour runs round a circle centred at (62.198, 43.141) with a radius
                // of about 84.359 - 62.198 = 22.161. It then leaves along a stem that ends in a
                // rounded tip near (85.443, 68.599).
                path(fill = SolidColor(colors.accent)) {
                    moveTo(87.025f, 64.785f)
                    lineTo(79.363f, 57.129f)
                    curveTo(82.484f, 53.313f, 84.359f, 48.442f, 84.359f, 43.141f)
                    curveTo(84.359f, 30.932f, 74.418f, 21.0f, 62.198f, 21.0f)
                    curveTo(49.979f, 21.0f, 40.037f, 30.932f, 40.037f, 43.141f)
                    curveTo(40.037f, 55.349f, 49.979f, 65.281f, 62.198f, 65.281f)
                    curveTo(67.504f, 65.281f, 72.38f, 63.408f, 76.2f, 60.289f)
                    lineTo(83.862f, 67.945f)
                    curveTo(84.299f, 68.381f, 84.871f, 68.599f, 85.443f, 68.599f)
                    curveTo(86.016f, 68.599f, 86.588f, 68.381f, 87.025f, 67.945f)
                    curveTo(87.898f, 67.072f, 87.898f, 65.657f, 87.025f, 64.785f)
                    close()
                    // This inner contour has a radius of 79.886 - 62.198 = 17.688 and winds the
                    // opposite way to the outer one. Under the builder's default non-zero fill it
                    // therefore cuts a hole, leaving a ring about 4.473 wide.
                    moveTo(44.51f, 43.141f)
                    curveTo(44.51f, 33.396f, 52.445f, 25.469f, 62.198f, 25.469f)
                    curveTo(71.951f, 25.469f, 79.886f, 33.396f, 79.886f, 43.141f)
                    curveTo(79.886f, 52.885f, 71.951f, 60.813f, 62.198f, 60.813f)
                    curveTo(52.445f, 60.813f, 44.51f, 52.885f, 44.51f, 43.141f)
                    close()
                }
                // This outline-coloured capsule runs diagonally from about (82, 63) to (104, 85),
                // in line with the stem. It is drawn last, so it paints over anything beneath it.
                path(fill = SolidColor(colors.outline)) {
                    moveTo(97.066f, 84.904f)
                    curveTo(95.215f, 84.904f, 93.474f, 84.183f, 92.164f, 82.874f)
                    lineTo(83.862f, 74.58f)
                    curveTo(82.552f, 73.271f, 81.831f, 71.532f, 81.831f, 69.682f)
                    curveTo(81.831f, 67.833f, 82.552f, 66.093f, 83.862f, 64.785f)
                    curveTo(85.172f, 63.476f, 86.913f, 62.755f, 88.765f, 62.755f)
                    curveTo(90.616f, 62.755f, 92.357f, 63.476f, 93.667f, 64.785f)
                    lineTo(101.969f, 73.079f)
                    curveTo(103.278f, 74.387f, 104.0f, 76.127f, 104.0f, 77.976f)
                    curveTo(104.0f, 79.826f, 103.278f, 81.565f, 101.969f, 82.874f)
                    curveTo(100.659f, 84.183f, 98.918f, 84.904f, 97.066f, 84.904f)
                    close()
                    // This contour also winds opposite to its outer one, so it is cut out and
                    // leaves a hollow capsule. The wall is 67.224 - 62.755 = 4.469 thick at the
                    // top.
                    moveTo(88.765f, 67.224f)
                    curveTo(88.108f, 67.224f, 87.49f, 67.48f, 87.025f, 67.945f)
                    curveTo(86.56f, 68.41f, 86.304f, 69.027f, 86.304f, 69.683f)
                    curveTo(86.304f, 70.338f, 86.56f, 70.956f, 87.025f, 71.42f)
                    lineTo(95.327f, 79.715f)
                    curveTo(95.792f, 80.18f, 96.41f, 80.435f, 97.066f, 80.435f)
                    curveTo(97.723f, 80.435f, 98.341f, 80.179f, 98.806f, 79.715f)
                    curveTo(99.271f, 79.25f, 99.527f, 78.633f, 99.527f, 77.977f)
                    curveTo(99.527f, 77.321f, 99.271f, 76.704f, 98.806f, 76.239f)
                    lineTo(90.504f, 67.945f)
                    curveTo(90.039f, 67.48f, 89.421f, 67.224f, 88.765f, 67.224f)
                    close()
                }
            }.build()
        }
        // A null description marks the picture as decorative, so accessibility services skip it
        // and announce only the text below.
        Image(imageVector = searchIllustration, contentDescription = null)
        Spacer(Modifier.height(36.dp))
        Text(
            text = stringResource(2131820563),
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
