/*
 * Casts the argument according to kind, calls delegate with the converted value, and either
 * returns the delegate's result cast to Boolean or returns Unit.
 */
package app.notes.home

import app.model.Media
import app.state2.u_2

// Shared one-argument lambda; kind selects which body runs.
class FunctionAdapter(
    private val delegate: (Any?) -> Any?,
    private val kind: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> delegate((p1 as Media).path) as Boolean
        1 -> {
            // Kinds 1, 2 and 3 pass a negated Boolean, the Media itself or the result of a(), and
            // drop the delegate's result.
            delegate(!(p1 as Boolean))
            Unit
        }
        2 -> {
            delegate(p1 as Media)
            Unit
        }
        3 -> {
            delegate((p1 as u_2).a())
            Unit
        }
        4 -> delegate((p1 as Media).path) as Boolean
        else -> delegate((p1 as Media).path) as Boolean
    }
}
