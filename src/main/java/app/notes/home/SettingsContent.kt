/*
 * Draws two pieces of UI from one label: an empty-state view that fills its space with a 96dp icon
 * above centred text, and a settings row with the label followed by a trailing arrow. Content is
 * an extension on AnimatedVisibilityScope and Option one on RowScope, so each can only be called
 * from the matching scope, such as an animated-visibility block or a Row. All colours come from
 * the theme's composition local and are read during composition.
 */
package app.notes.home

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import app.theme.LocalAppColors as ThemeColors
import ui.EmptyNotesIcon

// Composable bodies sharing one label; kind tells which body is meant.
class SettingsContent(
    private val label: String,
    private val kind: Int
) {
    // Centred large icon with the label below it.
    @Composable
    fun AnimatedVisibilityScope.Content() {
        // Centred vertical arrangement and horizontal alignment put the icon-and-text group in the
        // middle of the space left after 24dp padding on every side.
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 24.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A null content description means screen readers skip the icon, so only the label
            // below is announced.
            Icon(
                imageVector = EmptyNotesIcon,
                contentDescription = null,
                modifier = Modifier.size(96.dp),
                tint = ThemeColors.current.secondary
            )
            // The text's own 24dp padding adds to the column's padding, so the label sits 48dp
            // from each side edge.
            Text(
                text = label,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 24.dp),
                color = ThemeColors.current.textSecondary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }

    // Settings option row: label followed by an arrow icon.
    @Composable
    fun RowScope.Option() {
        val tw = MaterialTheme.typography
        Text(
            text = label,
            modifier = Modifier.padding(end = 4.dp),
            color = ThemeColors.current.primary,
            fontWeight = FontWeight.Medium,
            style = tw.bodyMedium
        )
        // The text's 4dp end padding is the only gap between the label and the arrow.
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            tint = ThemeColors.current.textSecondary
        )
    }
}
