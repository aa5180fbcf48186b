/*
 * Draws four placeholder boxes in a flow row, each filled with the primary tint background in the
 * shape taken from LocalShape.
 */
package app.ui5

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.PrimaryTint
import app.ui4.LocalShape

@Composable
fun FlowRowScope.ChipRowContent() {
    repeat(4) {
        Box(
            modifier = Modifier
                .background(PrimaryTint.current.background, LocalShape.current.shape)
                .size(72.dp)
                .weight(1f)
        )
    }
}
