/*
 * Wraps the no-argument constructor of k_2 as a zero-arity function reference; every invoke
 * returns a fresh k_2, and FACTORY is reused.
 */
package ui.layout

import kotlin.jvm.internal.FunctionReferenceImpl

class KInitFunctionRef(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any {

    override fun invoke(): Any = k_2()

    companion object {
        @JvmField
        val FACTORY = KInitFunctionRef(0, k_2::class.java, "<init>", "<init>()V", 0)
    }
}
