/*
 * Writes one field of a j_2, k_2 or l target, chosen by kind, and the companion keeps one instance
 * per kind for reuse. In invoke, p1 is the target and p2 the new value; a target or value of the
 * wrong type throws ClassCastException.
 */
package ui.layout

import kotlin.jvm.internal.Lambda

class SetFieldLambda(arity: Int, val kind: Int) : Lambda<Unit>(arity), Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {
        // Kinds 0, 2 and 5 store an n_2 as it is, kind 1 stores an Alignment, and kinds 3, 4, 6
        // and 7 unwrap the int field a from an a_2 or b_2, the types Alignment's toString formats
        // with.
        when (kind) {
            0 -> {
                val element = p1 as j_2
                element.d = p2 as n2.n_2
            }
            1 -> {
                val element = p1 as j_2
                element.e = p2 as Alignment
            }
            2 -> {
                val element = p1 as k_2
                element.d = p2 as n2.n_2
            }
            3 -> {
                val element = p1 as k_2
                element.f = (p2 as a_2).a
            }
            4 -> {
                val element = p1 as k_2
                element.e = (p2 as b_2).a
            }
            5 -> {
                val element = p1 as l
                element.d = p2 as n2.n_2
            }
            6 -> {
                val element = p1 as l
                element.f = (p2 as b_2).a
            }
            else -> {
                // Every kind outside 0 to 6 lands here, so SET_FIELD_7 and any out-of-range kind
                // set l.e from an a_2.
                val element = p1 as l
                element.e = (p2 as a_2).a
            }
        }
    }

    companion object {
        /**
         * SET_FIELD_n wraps kind n, and every instance is built with arity 2 to match invoke's two
         * parameters.
         */
        @JvmField
        val SET_FIELD_0 = SetFieldLambda(2, 0)

        @JvmField
        val SET_FIELD_1 = SetFieldLambda(2, 1)

        @JvmField
        val SET_FIELD_2 = SetFieldLambda(2, 2)

        @JvmField
        val SET_FIELD_3 = SetFieldLambda(2, 3)

        @JvmField
        val SET_FIELD_4 = SetFieldLambda(2, 4)

        @JvmField
        val SET_FIELD_5 = SetFieldLambda(2, 5)

        @JvmField
        val SET_FIELD_6 = SetFieldLambda(2, 6)

        @JvmField
        val SET_FIELD_7 = SetFieldLambda(2, 7)
    }
}
