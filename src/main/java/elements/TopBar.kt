/*
 * Builds the app's Material 3 top bar. Every color comes from the app's own palette rather than
 * the Material color scheme, so the bar matches the screen behind it.
 */
package elements

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import app.theme.LocalAppColors

/** The app's top bar: a title, a back arrow when [onBack] is given, and [actions] at the end. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBar(
    title: String,
    onBack: (() -> Unit)?,
    actions: @Composable RowScope.() -> Unit = {},
) {
    // Container, title, navigation icon and action icons all read LocalAppColors during
    // composition, so a palette change recolors the whole bar on the next recomposition.
    TopAppBar(
        title = { Text(text = title, fontWeight = FontWeight.SemiBold) },
        navigationIcon = {
            if (onBack != null) {
                // With a null onBack this slot composes nothing, so no arrow or button appears and
                // no click target exists.
                IconButton(onClick = onBack) {
                    // The auto-mirrored arrow flips to point right in right-to-left layouts. It
                    // has no description, so screen readers give it no label.
                    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
                }
            }
        },
        actions = actions,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = LocalAppColors.current.background,
            titleContentColor = LocalAppColors.current.onBackground,
            navigationIconContentColor = LocalAppColors.current.onBackground,
            actionIconContentColor = LocalAppColors.current.onBackground,
        ),
    )
}
