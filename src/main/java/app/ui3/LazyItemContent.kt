/*
 * Renders one lazy-list row. It takes items[index] and wraps it in a box whose size callback
 * writes a height into stateHolder. It then passes colors.contentColor through d0.e0_2.a around
 * LazyItemBody. The callback is kept in the composer and rebuilt only when density changes or the
 * slot holds g0.k_2.a.
 */
package app.ui3

class LazyItemContent(
    val items: List<*>,
    val density: p1.c_2,
    val stateHolder: g0.X_2,
    val colors: ItemColors,
    val itemContent: o0.c_2,
) : va.g_2 {
    override fun h(
        scopeArg: Any?,
        indexArg: Any?,
        composerArg: Any?,
        flagsArg: Any?,
    ): Any? {
        val receiver = scopeArg as androidx.compose.foundation.lazy.a_2
        val index = (indexArg as Number).toInt()
        val composer = composerArg as g0.o_2
        val flags = (flagsArg as Number).toInt()
        // Bits 6 get 4 or 2 from composer.g(receiver), and bits 48 get 32 or 16 from
        // composer.e(index), each only when the caller left them clear. Flags 0 with both checks
        // false becomes 18.
        var currentFlags =
            if (flags and 6 == 0) {
                (if (composer.g(receiver)) 4 else 2) or flags
            } else {
                flags
            }
        if (flags and 48 == 0) {
            currentFlags = currentFlags or if (composer.e(index)) 32 else 16
        }
        // The second argument is false only when bits 147 equal 146. For example, flags 128 with
        // both checks false gives 146, while 18 gives true.
        if (composer.L(currentFlags and 1, (currentFlags and 147) != 146)) {
            // index must lie within items, or the list access throws.
            val item = items[index]
            composer.V(477694845)
            val modifier = s0.o_2.a
            composer.V(-1092967664)
            val densityChanged = composer.g(density)
            var cached = composer.I()
            if (densityChanged || cached === g0.k_2.a) {
                cached = ActionWrapper(0, density, stateHolder)
                composer.g0(cached)
            }
            val sizeCallback = cached as va.c_2
            composer.p(false)
            val sizedModifier = androidx.compose.ui.layout.a_2.f(modifier, sizeCallback)
            val measurePolicy = I.s_2.d(s0.c_2.a, false)
            val compositeKey = composer.P
            val localMap = composer.m()
            val materialized = s0.a_2.c(composer, sizedModifier)
            val constructor = R0.j_2.b
            composer.Z()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.j0()
            }
            g0.b_2.y(composer, measurePolicy, R0.j_2.f)
            g0.b_2.y(composer, localMap, R0.j_2.e)
            val setCompositeKey = R0.j_2.g
            if (composer.O || composer.I() != compositeKey) {
                k2.a_2.v(compositeKey, composer, compositeKey, setCompositeKey)
            }
            g0.b_2.y(composer, materialized, R0.j_2.d)
            val contentColorLocal = d0.e0_2.a
            g0.b_2.a(
                contentColorLocal.a(z0.q_2(colors.contentColor)),
                o0.d_2.e(1674640618, LazyItemBody(itemContent, receiver, index, item), composer),
                composer,
                56,
            )
            // p(true) ends the box node opened by Z(), and p(false) ends the outer V(477694845)
            // group.
            composer.p(true)
            composer.p(false)
        } else {
            composer.O()
        }
        return Unit
    }
}
