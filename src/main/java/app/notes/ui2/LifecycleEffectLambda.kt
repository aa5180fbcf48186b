/*
 * Sets up a lifecycle-bound effect in three variants that differ only in the numbers they pass on.
 * Kind 0, kind 1 and any other kind build a LifecycleCallbackObserver tagged 0, 1 or 2 around
 * onEvent. The observer is added to the activity's lifecycle when owner is non-null. A
 * LifecycleDisposer holding the activity and observer, with code 13, 22 or 24, is stored as the
 * scope's onDispose.
 */
package app.notes.ui2

import androidx.fragment.app.FragmentActivity
import disposers.LifecycleDisposer
import effects.LifecycleEffectScope

class LifecycleEffectLambda(
    val owner: FragmentActivity?,
    val onEvent: () -> Unit,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as LifecycleEffectScope
        when (kind) {
            0 -> {
                val observer = LifecycleCallbackObserver(0, onEvent)
                val activity = owner
                // With a null owner no observer is added, yet onDispose is still set, with a null
                // activity.
                activity?.lifecycle?.addObserver(observer)
                scope.onDispose = LifecycleDisposer(13, activity, observer)
            }
            1 -> {
                val observer = LifecycleCallbackObserver(1, onEvent)
                val activity = owner
                activity?.lifecycle?.addObserver(observer)
                scope.onDispose = LifecycleDisposer(22, activity, observer)
            }
            else -> {
                val observer = LifecycleCallbackObserver(2, onEvent)
                val activity = owner
                activity?.lifecycle?.addObserver(observer)
                scope.onDispose = LifecycleDisposer(24, activity, observer)
            }
        }
        return Unit
    }
}
