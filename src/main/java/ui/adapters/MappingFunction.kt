/*
 * Each kind works on plain Any? values and casts its input and output at the call site, so a
 * mismatched p1 or result type throws ClassCastException. For kind 1, the id is read from n_2.d
 * and incremented while holding the lock on n_2.b. For kinds 2 and up, the chosen 32-bit half of
 * l.a is passed to function, and its Number result is packed back into the same half with the
 * other half zeroed.
 */
package ui.adapters

import kotlin.jvm.internal.Lambda
import p1.j_2
import p1.l
import q0.g_2
import q0.m
import q0.n_2

/**
 * Function whose behaviour is chosen by [kind]:
 * 0 casts the result of [function], 1 creates a snapshot with a fresh id,
 * 2 maps the high half of a packed value and 3 (and above) the low half.
 */
class MappingFunction(function: (Any?) -> Any?, kind: Int) : Lambda<Any?>(1), (Any?) -> Any? {

    val kind = kind

    val function = function

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                function(p1) as androidx.lifecycle.f0_2?
            }
            1 -> {
                val m1 = p1 as m

                // The post-increment yields the old value, so with n_2.d at 7 this snapshot gets 7
                // and the counter becomes 8.
                val snapshotId = synchronized(n_2.b) {
                    n_2.d++
                }
                val observer = function

                g_2(snapshotId, m1, observer)
            }
            2 -> {
                val matrix = p1 as l

                val binaryNoise = matrix.a

                val real = (binaryNoise shr 32).toInt()

                val result = (function(real) as Number).toInt()

                val real2 = result.toLong() shl 32

                // If function returns 5, the packed value is 5 shl 32, and the low 32 bits are
                // zero.
                j_2(real2 or (0L and 4294967295L))
            }
            3 -> {
                val matrix = p1 as l
                val noise = matrix.a
                val imaginary = noise.toInt()
                val r2 = function(imaginary)
                val result =
                    (r2 as Number).toInt()

                // The mask keeps a negative result such as -1 in the low half as 0xffffffff, so
                // the high half stays zero.
                j_2((0L shl 32) or (result.toLong() and 4294967295L))
            }
            else -> {
                val matrix = p1 as l

                val binaryNoise = matrix.a

                val imaginary = binaryNoise.toInt()

                val intResult = (function(imaginary) as Number).toInt()

                val longResult = (0L shl 32) or (intResult.toLong() and 4294967295L)

                j_2(longResult)
            }
        }
    }

}
