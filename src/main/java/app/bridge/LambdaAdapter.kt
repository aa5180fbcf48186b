/*
 * Wraps a function as a ValueTransformer; invoke forwards its argument unchanged.
 */
package app.bridge

import transform.Argument
import transform.ValueTransformer

class LambdaAdapter(private val function: (Argument) -> Any) :
    ValueTransformer {
    override fun invoke(p1: Argument): Any = function(p1)
}
