/*
 * Composable button body that draws an icon and a one-line label in one of three layouts picked by
 * kind. Every colour comes from PrimaryTint.Current.
 */
package app.notes.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.PrimaryTint

class NoteButtonContent(val icon: Painter, val label: String, val kind: Int) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // Kind 0 is a padded stacked layout and kind 1 a side-by-side entry. Any other value,
        // including negative ones, falls to the compact stacked layout.
        when (kind) {
            0 -> {
                Column(
                    Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The tint filter recolours the painter to the accent colour, and the label
                    // doubles as the content description.
                    Image(
                        icon,
                        label,
                        Modifier.size(32.dp),
                        colorFilter = ColorFilter.tint(PrimaryTint.Current.accent)
                    )
                    // Ellipsis with maxLines 1 keeps a long label to one truncated line under the
                    // 32 dp icon.
                    Text(
                        text = label,
                        modifier = Modifier.padding(top = 2.dp),
                        color = PrimaryTint.Current.accent,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            1 -> {
                // There is no Column here, so icon and text are emitted straight into the caller's
                // RowScope and sit side by side, with the text starting 8 dp after the icon.
                Icon(
                    icon,
                    label,
                    tint = PrimaryTint.Current.surface,
                )
                Text(
                    text = label,
                    modifier = Modifier.padding(start = 8.dp),
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            else -> {
                // spacedBy puts 2 dp between icon and text and centres the pair vertically. Unlike
                // kind 0, there is no padding and no limit on label overflow.
                Column(
                    verticalArrangement = Arrangement.spacedBy(2.dp, Alignment.CenterVertically),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Icon(
                        icon,
                        label,
                        tint = PrimaryTint.Current.accent,
                    )
                    Text(
                        text = label,
                        color = PrimaryTint.Current.accent,
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Normal,
                    )
                }
            }
        }
    }
}
