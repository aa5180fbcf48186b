/*
 * Zero-argument factory that returns a new SizedElement on every call.
 */
package reflect

object ConstructorFactory : () -> Any? {
    override fun invoke(): Any {
        return SizedElement()
    }
}
