package app.ui

import androidx.compose.ui.unit.Dp

/**
 * Snaps the displayed value to target, clamped between startProgress and current progress.
 */
suspend fun snapToProgress(owner: ProgressState, target: Float) {
    owner.animatable.snapTo(
        Dp(target.coerceIn(owner.startProgress, owner.progress))
    )
}
