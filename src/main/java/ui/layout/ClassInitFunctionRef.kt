/*
 * A zero-argument function reference to the no-argument constructor of j_2: each invoke builds a
 * new j_2, and FACTORY is a shared instance.
 */
package ui.layout

import kotlin.jvm.internal.FunctionReferenceImpl

class ClassInitFunctionRef(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, owner, name, signature, flags), () -> Any {

    override fun invoke(): Any = j_2()

    companion object {
        @JvmField
        val FACTORY = ClassInitFunctionRef(0, j_2::class.java, "<init>", "<init>()V", 0)
    }
}
