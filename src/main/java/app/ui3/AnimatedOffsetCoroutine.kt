/*
 * When enabled, takes the result of M for the density and the current value, lowers its bottom by
 * extraSpacing and passes that copy to the animation's a.
 */
package app.ui3

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

suspend fun AnimatedOffsetCoroutine(
    scope: CoroutineScope,
    enabledState: MutableState<Boolean>,
    density: i1.y_2,
    extraSpacing: Float,
    animation: P.b_2,
    valueState: MutableState<text.style.J_2?>
) {
    val enabled = enabledState.value
    if (enabled) {
        // Failures (including a missing value) are swallowed
        runCatching {
            val rect = j6.v0_2.M(density, valueState.value!!)
            // For example, a bottom of 40 with an extraSpacing of 8 becomes 48.
            val newTop = rect.copy(bottom = rect.bottom + extraSpacing)
            animation.a(newTop)
        }
    }
}
