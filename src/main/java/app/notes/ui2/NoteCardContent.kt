/*
 * Composable card body that stacks an icon over a one-line label. The icon is switched by the
 * selection flag, and the label colour by the checked and enabled flags. All sizes, the tint and
 * the interaction source are read-only constructor fields, so a different look needs a new
 * instance.
 */
package app.notes.ui2

import androidx.compose.foundation.Image
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import app.theme.PrimaryTint

class NoteCardContent(
    val paddingDp: Dp,
    val selected: Boolean,
    val selectedIcon: Painter,
    val unselectedIcon: Painter,
    val color: Color,
    val spacing: Dp,
    val interactionSource: InteractionSource,
    val bordered: Boolean,
    val label: String,
    val checked: Boolean,
    val enabled: Boolean,
    val textColor: TextUnit,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        Column(
            Modifier.padding(paddingDp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // selected only chooses between the two painters, and the same tint colour is applied
            // to whichever one is drawn.
            Image(
                if (selected) selectedIcon else unselectedIcon,
                label,
                Modifier.size(spacing)
                    .indication(interactionSource, if (bordered) ripple(bounded = false) else null),
                colorFilter = ColorFilter.tint(color)
            )
            Text(
                text = label,
                modifier = Modifier.padding(top = 3.dp),
                color = if (checked && enabled) PrimaryTint.Current.accent
                else if (checked && !enabled) PrimaryTint.Current.accent.copy(alpha = 0.35f)
                else PrimaryTint.Current.accent,
                fontSize = textColor,
                fontWeight = FontWeight.Medium,
                lineHeight = textColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
