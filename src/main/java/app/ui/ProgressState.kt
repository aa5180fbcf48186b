/*
 * Tracks a progress value in Dp together with an animation toward it, both starting at
 * startProgress. progressState holds the target, and animatable holds the displayed value.
 * launchAnimation moves the displayed value to the target in the given scope and marks the state
 * as animating until it finishes. derivedState becomes true whenever the target is ahead of the
 * displayed value.
 */
package app.ui

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Dp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ProgressState(@JvmField val startProgress: Float, @JvmField val scope: CoroutineScope) {
    @JvmField val animatable: Animatable<Dp, AnimationVector1D> =
        Animatable(
            initialValue = Dp(startProgress),
            typeConverter = Dp.VectorConverter,
        )
    @JvmField val progressState: MutableState<Dp> = mutableStateOf(Dp(startProgress))
    @JvmField val animatingState: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Reads both the target and animatable state, so it recomputes when either changes.
     */
    @JvmField val derivedState: State<Boolean> =
        derivedStateOf({ progress > animatedProgress })

    fun launchAnimation() {
        // The animation runs asynchronously, so animatingState is cleared once it
        // finishes.
        animatingState.value = true
        scope.launch {
            // The target is the current progress, never below startProgress.
            animatable.animateTo(Dp(progress.coerceAtLeast(startProgress)))
            animatingState.value = false
        }
    }

    /**
     * The displayed value, read from the animatable, as a plain float.
     */
    val animatedProgress: Float
        get() = animatable.value.value

    /**
     * The target value as a plain float. It is changed only through progressState.
     */
    val progress: Float
        get() = progressState.value.value

    val isAnimating: Boolean
        get() = animatingState.value
}
