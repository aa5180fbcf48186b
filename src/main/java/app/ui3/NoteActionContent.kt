/*
 * Renders a note action according to kind, all in the one tint colour: kind 0 shows a single icon,
 * and any other kind shows a full-width row with a plus icon and a label. The plus vector is built
 * on first use and then kept in AddIconCache, which every instance shares.
 */
package app.ui3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.icons.AddIconCache

class NoteActionContent(
    val tint: Color,
    val kind: Int,
) {
    @Composable
    operator fun invoke(scope: Any?) {
        // Only 0 has its own branch; every other value of kind takes the row branch.
        when (kind) {
            0 -> {
                Icon(
                    imageVector = V3.m.l(),
                    contentDescription = null,
                    tint = tint,
                )
            }

            else -> {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The 40.dp lead-in, the 24.dp icon and the 16.dp gap after it put the label
                    // 80.dp from the row's start.
                    Spacer(Modifier.width(40.dp))
                    // The "Add" vector is built once and then reused from the cache.
                    var addIcon = AddIconCache.icon
                    // A null cache means no row has been composed yet. The built vector is stored
                    // at the end of this block, so later compositions skip it.
                    if (addIcon == null) {
                        addIcon = ImageVector.Builder(
                            name = "Add",
                            defaultWidth = 24.dp,
                            defaultHeight = 24.dp,
                            viewportWidth = 24f,
                            viewportHeight = 24f,
                        ).path(fill = SolidColor(Color(0xFF000000))) {
                            // The path traces a plus in the 24 by 24 viewport. It has a vertical
                            // bar from x 11 to 13 spanning y 5 to 19 and a horizontal bar from y
                            // 11 to 13 spanning x 5 to 19, with each bar end rounded by curves of
                            // radius 1.
                            moveTo(18f, 13f)
                            horizontalLineTo(13f)
                            verticalLineTo(18f)
                            curveTo(13f, 18.55f, 12.55f, 19f, 12f, 19f)
                            curveTo(11.45f, 19f, 11f, 18.55f, 11f, 18f)
                            verticalLineTo(13f)
                            horizontalLineTo(6f)
                            curveTo(5.45f, 13f, 5f, 12.55f, 5f, 12f)
                            curveTo(5f, 11.45f, 5.45f, 11f, 6f, 11f)
                            horizontalLineTo(11f)
                            verticalLineTo(6f)
                            curveTo(11f, 5.45f, 11.45f, 5f, 12f, 5f)
                            curveTo(12.55f, 5f, 13f, 5.45f, 13f, 6f)
                            verticalLineTo(11f)
                            horizontalLineTo(18f)
                            curveTo(18.55f, 11f, 19f, 11.45f, 19f, 12f)
                            curveTo(19f, 12.55f, 18.55f, 13f, 18f, 13f)
                            close()
                        }.build()
                        AddIconCache.icon = addIcon
                    }
                    // The black fill never shows, because Icon applies tint as a colour filter
                    // over the whole vector.
                    Icon(
                        imageVector = addIcon,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = tint,
                    )
                    Spacer(Modifier.width(16.dp))
                    // The label comes from a string resource referenced by its numeric id and uses
                    // the same tint as the icon.
                    Text(
                        text = stringResource(2131820602),
                        color = tint,
                        style = MaterialTheme.typography.titleMedium,
                    )
                }
            }
        }
    }
}
