/*
 * Draws a scrim that fills its parent in half-transparent black, with a centred white "+count"
 * label on it; the caller's modifier comes before fillMaxSize, so it can size or clip the box
 * first.
 */
package app.ui3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

object CountBadge {
    @Composable
    fun PlusCountBadge(
        count: Int,
        modifier: Modifier = Modifier,
    ) {
        Box(
            modifier = modifier
                .fillMaxSize()
                .background(Color.Black.copy(alpha = 0.5f)),
            contentAlignment = Alignment.Center,
        ) {
            // count has no bounds check: 3 gives "+3", 0 gives "+0" and -2 gives "+-2".
            val text = "+$count"
            // The explicit fontSize of 26.sp overrides the size that titleLarge would set.
            Text(
                text = text,
                color = Color.White,
                fontSize = 26.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
            )
        }
    }
}
