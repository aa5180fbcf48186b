/*
 * A function object that returns false, typed as Any, on every call.
 */
package app.state2

object FalseSupplier : () -> Any {

    override fun invoke(): Any {
        return false
    }

}
