/*
 * A function reference of arity zero that calls the no-argument constructor of l, yielding a new l
 * per invoke, with FACTORY shared.
 */
package ui.layout

import kotlin.jvm.internal.FunctionReferenceImpl

class LInitFunctionRef(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any {

    override fun invoke(): Any = l()

    companion object {
        @JvmField
        val FACTORY = LInitFunctionRef(0, l::class.java, "<init>", "<init>()V", 0)
    }
}
