/*
 * Two pickers for note filters: a round colour swatch and an icon over a label. CheckboxRow fills
 * the swatch from swatch() and outlines it in the primary colour when checked, or in the outline
 * colour otherwise. It also gives the swatch a name for accessibility. FilterOption stacks an icon
 * and text in one clickable column.
 */
package app.ui.util

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.model.ColorCategory
import app.theme.LocalAppColors

/** A colour to pick: a round swatch of the note colour, outlined while [checked], named for readers. */
@Composable
fun CheckboxRow(checked: Boolean, color: ColorCategory, onSelect: () -> Unit, modifier: Modifier?) {
    // The enum name becomes the spoken label: RED becomes "red", then "Red".
    val name = color.name.lowercase().replaceFirstChar { it.uppercase() }
    // A null modifier falls back to Modifier. background and border share CircleShape, so the 2dp
    // ring follows the 40dp circle.
    Box(
        (modifier ?: Modifier)
            .size(40.dp)
            .background(swatch(color), CircleShape)
            .border(2.dp, if (checked) LocalAppColors.current.primary else LocalAppColors.current.outline, CircleShape)
            .clickable(onClick = onSelect)
            .semantics { contentDescription = name },
    )
}

/** A kind to pick: its icon over its label. */
@Composable
fun FilterOption(icon: ImageVector, label: String, onSelect: () -> Unit) {
    Column(
        Modifier.clickable(onClick = onSelect),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(32.dp), tint = LocalAppColors.current.onBackground)
        Text(label, color = LocalAppColors.current.onBackground)
    }
}

/**
 * Any category without a branch here, including entries added later, gets the else colour.
 */
private fun swatch(color: ColorCategory): Color = when (color) {
    ColorCategory.RED -> Color(0xFFE57373)
    ColorCategory.ORANGE -> Color(0xFFFFB74D)
    ColorCategory.YELLOW -> Color(0xFFFFF176)
    ColorCategory.BLUE -> Color(0xFF64B5F6)
    ColorCategory.CYAN -> Color(0xFF4DD0E1)
    ColorCategory.BLACK -> Color(0xFF424242)
    else -> Color(0xFFFFFFFF)
}
