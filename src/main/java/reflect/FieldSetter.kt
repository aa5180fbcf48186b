/*
 * Writes p2 into a field of p1 chosen by t: 0 sets modifier, 1 sets mode, 2 sets size, and
 * anything else sets sizeMode. The companion instances cover each case.
 */
package reflect

import mode.ElementMode
import mode.SizeMode
import node.ElementModifier

class FieldSetter(
    val t: Int
) : (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (t) {
            0 -> (p1 as ModifiedElement).modifier = p2 as ElementModifier
            1 -> (p1 as ModifiedElement).mode = (p2 as ElementMode).value
            // Any Number is accepted, and toLong truncates fractions toward zero, so 2.9 becomes
            // 2.
            2 -> (p1 as SizedElement).size = (p2 as Number).toLong()
            else -> (p1 as SizedElement).sizeMode = p2 as SizeMode
        }
    }

    companion object {
        val setModifier = FieldSetter(0)
        val setMode = FieldSetter(1)
        val setSize = FieldSetter(2)
        val setSizeMode = FieldSetter(3)
    }
}
