package app.misc

import A.m
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class PressGestureCoroutine(
    val gestureScope: E.E0_2,
    val pressPosition: Long,
    val interactionSource: G.m,
    val node: m
) : suspend (CoroutineScope) -> Unit {

    /* Emits press, release and cancel interactions for one press gesture */

    override suspend fun invoke(scope: CoroutineScope) {
        // The delay coroutine starts before waiting for the gesture result.
        val delayJob = scope.launch(
            block = PressDelayCoroutine(node, pressPosition, interactionSource)
        )
        val succeeded = gestureScope.e()
        // Once the delay job is no longer active, the press is out and must be released on success
        // or cancelled otherwise.
        if (!delayJob.isActive) {

            /* The delayed press was already emitted: finish it */

            val press = node.z
            if (press != null) {
                val interaction: G.l = if (succeeded) G.p_2(press) else G.n_2(press)
                interactionSource.a(interaction)
            }
            node.z = null
            return
        }
        // Joining ensures the delay coroutine cannot set node.z after this point.
        delayJob.cancelAndJoin()
        // A failed gesture before the delay ended emits nothing.
        if (!succeeded) {
            node.z = null
            return
        }

        /* Released before the delay ended: emit press and release at once */

        val press = G.o_2(pressPosition)
        val release = G.p_2(press)
        interactionSource.a(press)
        interactionSource.a(release)
        node.z = null
    }
}
