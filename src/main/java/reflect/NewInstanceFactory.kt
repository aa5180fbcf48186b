/*
 * Zero-argument factory that returns a new ModifiedElement on every call.
 */
package reflect

object NewInstanceFactory : () -> Any? {
    override fun invoke(): Any {
        return ModifiedElement()
    }
}
