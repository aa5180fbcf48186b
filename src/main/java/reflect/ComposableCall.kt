/*
 * Adapts a ComposableLambda to a three-argument function and passes index as its second argument.
 */
package reflect

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class ComposableCall(
    private val state: ComposableLambda,
    private val index: Int
): (Any?, Composer, Int) -> Unit {
    override fun invoke(
        item: Any?,
        composer: Composer,
        flags: Int
    ) {
        var changed = flags
        // With flags 0, a changed item gives 4 and an unchanged one gives 2. The body is skipped
        // only when the value masked with 0x13 equals 18 and the composer is skipping.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(item)) 4 else 2)
        }
        if ((changed and 0x13) != 18 || !composer.skipping) {
            val key: Int = index
            val mask: Int = changed and 0xE
            state.invoke(item, key, composer, mask)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
