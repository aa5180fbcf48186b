/*
 * Holds up to three captured values and a caseIndex, and when invoked with two arguments runs the
 * one of fifteen branches that caseIndex selects, casting the captured values and arguments to the
 * types that branch expects. The secondary constructors only reorder their parameters into the
 * primary order, and two of them fix caseIndex at 12 or 3. Most branches take arg1 as a composer
 * and either pass the captured values on to another function or emit a node through a fixed
 * sequence of composer calls. Branches 4 and 5 return N.s_2 results computed from constraints, and
 * branches 1 and 9 update captured Ref holders across invocations. A captured value of the wrong
 * type for the chosen branch fails with ClassCastException.
 */
package app.ui.compose

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Several two-argument lambda bodies share this class; caseIndex selects which one runs.
class ComposeLambda(
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
    val caseIndex: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Takes caseIndex first and the C value last, then passes all four to the primary constructor
     * in its own order; the typed parameters only narrow what callers may pass.
     */
    constructor(caseIndex: Int, capturedB: Any?, capturedD: Any?, capturedC: o0.c_2) :
        this(capturedB, capturedC, capturedD, caseIndex)

    constructor(capturedB: Any?, capturedC: Function<*>, capturedD: Function<*>, ignored: Int, caseIndex: Int) :
        this(capturedB, capturedC, capturedD, caseIndex)

    constructor(capturedB: Any?, capturedD: Any?, capturedC: o0.c_2, ignored: Int, caseIndex: Int) :
        this(capturedB, capturedC, capturedD, caseIndex)

    /**
     * Fixes caseIndex at 12, whose branch casts all three captured values to o0.c_2; note that the
     * first parameter becomes capturedC and the third becomes capturedB.
     */
    constructor(capturedC: o0.c_2, capturedD: o0.c_2, capturedB: o0.c_2) :
        this(capturedB, capturedC, capturedD, 12)

    /**
     * Fixes caseIndex at 3; the parameter types match the casts that branch applies: B as y.g_2, C
     * as o0.c_2, D as C3.a_2.
     */
    constructor(capturedC: o0.c_2, capturedB: y.g_2, capturedD: C3.a_2) :
        this(capturedB, capturedC, capturedD, 3)

    /**
     * Every branch returns Unit except 4 and 5, which return an N.s_2 built from the computed
     * offsets and sizes; any caseIndex outside 0 to 13, including negative values, runs the else
     * branch.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        return when (this.caseIndex) {
            0 -> {
                val composer = arg1 as g0.o_2
                // The flags passed on come from g0.b_2.B(441) rather than from arg2, so arg2 has
                // no effect on this branch.
                val changed = g0.b_2.B(441)
                B3.d_2.b(this.capturedB as List<*>, this.capturedC as o0.c_2, this.capturedD as o0.c_2, composer, changed)
                Unit
            }
            1 -> {
                // The captured FloatRef holds the last value already accounted for, and delta is
                // measured from it. The ref is advanced by the amount logic reports as consumed,
                // not by delta, so an unconsumed remainder shows up again in the next delta.
                // Example: element 2.0 and arg1 5.0 give delta 3.0; if consumed is 1.0, element
                // becomes 3.0, and a following call with 5.0 yields delta 2.0.
                val floatValue = (arg1 as Number).toFloat()
                val previous = this.capturedB as Ref.FloatRef
                val delta = floatValue - previous.element
                val logic = this.capturedC as E.k1_2
                val offset = logic.g(logic.c(delta))
                val target = (this.capturedD as E.h1_2).a
                val consumed = logic.c(logic.f(E.k1_2.a(target, target.j, offset, 1)))
                previous.element += consumed
                Unit
            }
            2 -> {
                val composer = arg1 as g0.o_2
                // Example: arg2 of 2 masks to 2, so composer.O() runs alone when composer.y() is
                // true; arg2 of 3 or 10 masks to 3 or 10, and the body runs whatever y() returns.
                if (((arg2 as Number).toInt() and 11) == 2 && composer.y()) {
                    composer.O()
                } else {
                    val stateHolder = (this.capturedB as E3.b_2).b
                    // The string key comes from capturedD and the content from capturedC, with
                    // fixed flags 512.
                    stateHolder.d(this.capturedD as String, this.capturedC as o0.c_2, composer, 512)
                }
                Unit
            }
            3 -> {
                val composer = arg1 as g0.o_2
                // Same mask test with 11 as branch 2, then capturedC's h receives B, D and fixed
                // flags 72.
                if (((arg2 as Number).toInt() and 11) == 2 && composer.y()) {
                    composer.O()
                } else {
                    (this.capturedC as o0.c_2).h(this.capturedB as y.g_2, this.capturedD as C3.a_2, composer, 72)
                }
                Unit
            }
            4 -> {
                val density = arg1 as p1.c_2
                val constraints = (arg2 as p1.a_2).a
                // The message goes to H.a_2.a when p1.a_2.i(constraints) equals Integer.MAX_VALUE;
                // that same value is used below to compute available.
                if (p1.a_2.i(constraints) == Integer.MAX_VALUE) {
                    H.a_2.a("LazyVerticalStaggeredGrid's width should be bound by parent.")
                }
                // Layout direction is fixed at Ltr and used for both inset lookups and for
                // arrangement.c, so start and end insets are always read as left-to-right.
                val layoutDirection = p1.m.Ltr
                val insets = this.capturedB as I.m0_2
                val start = androidx.compose.foundation.layout.a_2.f(insets, layoutDirection)
                val horizontal = androidx.compose.foundation.layout.a_2.e(insets, layoutDirection) + start
                // Example: if p1.a_2.i gives 1080 and density.l0 of the summed start and end
                // insets gives 48, available is 1032; capturedC then splits it into sizes together
                // with the spacing from the arrangement.
                val available = p1.a_2.i(constraints) - density.l0(horizontal)
                val arrangement = capturedD as I.g_2
                val spacing = density.l0(arrangement.a())
                val sizes = (capturedC as N.y_2).a(available, spacing)
                // offsets gets one slot per size and is filled in place by arrangement.c, then
                // paired with sizes in the returned N.s_2.
                val offsets = IntArray(sizes.size)
                arrangement.c(
                    density,
                    available,
                    sizes,
                    layoutDirection,
                    offsets
                )
                N.s_2(offsets, sizes)
            }
            5 -> {
                val density = arg1 as p1.c_2
                val constraints = (arg2 as p1.a_2).a
                // Height counterpart of branch 4: it checks p1.a_2.h, subtracts insets.b plus
                // insets.d, and calls arrangement.b without a layout direction.
                if (p1.a_2.h(constraints) == Integer.MAX_VALUE) {
                    H.a_2.a("LazyHorizontalStaggeredGrid's height should be bound by parent.")
                }
                val insets = this.capturedB as I.m0_2
                val top = insets.b
                val vertical = insets.d + top
                val available = p1.a_2.h(constraints) - density.l0(vertical)
                val arrangement = capturedD as I.j_2
                val spacing = density.l0(arrangement.a())
                val sizes = (capturedC as N.y_2).a(available, spacing)
                val offsets = IntArray(sizes.size)
                arrangement.b(
                    density,
                    available,
                    sizes,
                    offsets
                )
                N.s_2(offsets, sizes)
            }
            6 -> {
                val composer = arg1 as g0.o_2
                val changed = g0.b_2.B(385)
                S.s0_2.h(this.capturedB as s0.r_2, this.capturedD as Z.b0, this.capturedC as o0.c_2, composer, changed)
                Unit
            }
            7 -> {
                val composer = arg1 as g0.o_2
                val changed = (arg2 as Number).toInt()
                // Example: changed 2 gives a low bit of 0 and a second argument of false, while
                // changed 3 gives 1 and true; the body runs when composer.L returns true,
                // otherwise composer.O() runs.
                if (composer.L(changed and 1, (3 and changed) != 2)) {
                    S0.u0_2.a(this.capturedB as S0.y_2, this.capturedD as S0.h0_2, this.capturedC as o0.c_2, composer, 0)
                } else {
                    composer.O()
                }
                Unit
            }
            8 -> {
                val composer = arg1 as g0.o_2
                val changed = g0.b_2.B(1)
                S0.u0_2.a(this.capturedB as R0.s0_2, this.capturedD as S0.h0_2, this.capturedC as o0.c_2, composer, changed)
                Unit
            }
            9 -> {
                val change = arg1 as L0.s_2
                val dragAmount = (arg2 as y0.b_2).a
                // capturedB accumulates every dragAmount received so far through y0.b_2.i, and
                // position combines that running total with the value held in capturedD, so each
                // call uses the whole accumulated drag rather than only the latest step; the
                // result is passed to manager.z with S.l0_2.Cursor.
                val total = this.capturedB as Ref.LongRef
                total.element = y0.b_2.i(total.element, dragAmount)
                val accumulated = total.element
                val position = y0.b_2.i((this.capturedD as Ref.LongRef).element, accumulated)
                val manager = this.capturedC as W.Q_2
                manager.z(S.l0_2.Cursor, position)
                // When W.Q_2.c(manager, manager.n()) is true, change.a() runs and, if manager.g is
                // not null, haptics.a(9) runs too; when manager.g is null only change.a() runs.
                if (W.Q_2.c(manager, manager.n())) {
                    change.a()
                    val haptics = manager.g
                    if (haptics != null) {
                        haptics.a(9)
                    }
                }
                Unit
            }
            10 -> {
                val composer = arg1 as g0.o_2
                if (((arg2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.O()
                } else {
                    val padding = d0.D1_2.d
                    // Builds the modifier by nesting calls, innermost first: capturedB with
                    // vertical padding d0.D1_2.d, then I.b0.Max, then capturedD with 14.
                    val modifier = xa.a_2.s0(
                        androidx.compose.foundation.layout.a_2.r(
                            androidx.compose.foundation.layout.a_2.o(this.capturedB as s0.r_2, 0.0f, padding, 1),
                            I.b0.Max
                        ),
                        this.capturedD as A.U0_2,
                        14
                    )
                    val columnPolicy = I.w_2.a(I.m.c, s0.c_2.m, composer, 0)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = s0.a_2.c(composer, modifier)
                    val factory = R0.j_2.b
                    // The node sequence here is repeated in branch 12 and the else branch:
                    // composer.Z(), then composer.l(factory) if composer.O is true or
                    // composer.j0() otherwise, then the policy, locals and materialized modifier
                    // set through g0.b_2.y with R0.j_2 setters, then content, then
                    // composer.p(true). Branch 12 ends differently, with M2.a_2.o.
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    g0.b_2.y(composer, columnPolicy, R0.j_2.f)
                    g0.b_2.y(composer, locals, R0.j_2.e)
                    val setHash = R0.j_2.g
                    // The hash setter runs only when composer.O is true or composer.I() differs
                    // from the hash read from composer.P before the sequence.
                    if (composer.O || composer.I() != hash) {
                        k2.a_2.v(
                            hash,
                            composer,
                            hash,
                            setHash
                        )
                    }
                    g0.b_2.y(composer, materialized, R0.j_2.d)
                    (this.capturedC as o0.c_2).b(
                        I.z_2.a,
                        composer,
                        6
                    )
                    // capturedC's content receives I.z_2.a and flags 6 before composer.p(true)
                    // closes the node.
                    composer.p(true)
                }
                Unit
            }
            11 -> {
                val composer = arg1 as g0.o_2
                val changed = g0.b_2.B(391)
                d0.G2_2.j(this.capturedB as d0.s3_2, this.capturedD as s0.r_2, this.capturedC as o0.c_2, composer, changed)
                Unit
            }
            12 -> {
                val composer = arg1 as g0.o_2
                if (((arg2 as Number).toInt() and 3) == 2 && composer.y()) {
                    composer.O()
                } else {
                    // state, layout and measure values follow one pattern: composer.I() is read,
                    // and only when it equals g0.k_2.a is a new value built and passed to
                    // composer.g0; otherwise the returned value is reused. The layout value wraps
                    // state and the measure value wraps the layout policy, so they must be built
                    // in this order.
                    var stateValue = composer.I()
                    val empty = g0.k_2.a
                    if (stateValue == empty) {
                        stateValue = d0.N3_2()
                        composer.g0(stateValue)
                    }
                    val state = stateValue as d0.N3_2
                    val modifier = androidx.compose.foundation.layout.c_2.c(s0.o_2.a, 1.0f)
                    // The slot wraps capturedB and state under key 1236693605; contents holds
                    // capturedC, capturedD and the slot in that order and goes to E.K_2 with 7.
                    val slot = o0.d_2.e(1236693605, A.E_2(24, this.capturedB as o0.c_2, state), composer)
                    val contents = listOf(this.capturedC as o0.c_2, this.capturedD as o0.c_2, slot)
                    var layoutValue = composer.I()
                    if (layoutValue == empty) {
                        layoutValue = d0.M3_2(state)
                        composer.g0(layoutValue)
                    }
                    val layoutPolicy = layoutValue as P0.O_2
                    val content = o0.c_2(-1953651383, E.K_2(contents, 7), true)
                    var measureValue = composer.I()
                    if (measureValue == empty) {
                        measureValue = P0.P_2(layoutPolicy)
                        composer.g0(measureValue)
                    }
                    val measurePolicy = measureValue as P0.J_2
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = s0.a_2.c(composer, modifier)
                    val factory = R0.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    g0.b_2.y(composer, measurePolicy, R0.j_2.f)
                    g0.b_2.y(composer, locals, R0.j_2.e)
                    val setHash = R0.j_2.g
                    if (composer.O || composer.I() != hash) {
                        k2.a_2.v(
                            hash,
                            composer,
                            hash,
                            setHash
                        )
                    }
                    g0.b_2.y(composer, materialized, R0.j_2.d)
                    // Instead of composer.p(true), the node ends with M2.a_2.o receiving the
                    // combined content.
                    M2.a_2.o(
                        0,
                        content,
                        composer,
                        true
                    )
                }
                Unit
            }
            13 -> {
                val composer = arg1 as g0.o_2
                val changed = g0.b_2.B(1)
                e0.z_2.a(
                    this.capturedB as androidx.lifecycle.x_2,
                    this.capturedC as Function1<*, *>,
                    this.capturedD as Function0<*>,
                    composer,
                    changed
                )
                Unit
            }
            else -> {
                val composer = arg1 as g0.o_2
                // Same mask test with 3 as branches 10 and 12: arg2 of 2 leads to composer.O()
                // only when composer.y() is true.
                if ((3 and (arg2 as Number).toInt()) == 2 && composer.y()) {
                    composer.O()
                } else {
                    val modifier = androidx.compose.ui.layout.a_2.c(s0.o_2.a, "Container")
                    // Builds an S0.r_2 that reads "value" through getValue on capturedB, then
                    // combines it with the capturedD insets in S0.Y_2, attached as a draw modifier
                    // to the modifier tagged "Container".
                    val valueProperty = S0.r_2(0, 1, g0.X_2::class.java, this.capturedB as g0.X_2, "value", "getValue()Ljava/lang/Object;")
                    val dp = d0.t2_2.a
                    val drawModifier = androidx.compose.ui.draw.a_2.c(modifier, S0.Y_2(12, valueProperty, this.capturedD as I.m0_2))
                    val boxPolicy = I.s_2.d(s0.c_2.a, true)
                    val hash = composer.P
                    val locals = composer.m()
                    val materialized = s0.a_2.c(composer, drawModifier)
                    val factory = R0.j_2.b
                    composer.Z()
                    if (composer.O) {
                        composer.l(factory)
                    } else {
                        composer.j0()
                    }
                    g0.b_2.y(composer, boxPolicy, R0.j_2.f)
                    g0.b_2.y(composer, locals, R0.j_2.e)
                    val setHash = R0.j_2.g
                    if (composer.O || composer.I() != hash) {
                        k2.a_2.v(
                            hash,
                            composer,
                            hash,
                            setHash
                        )
                    }
                    g0.b_2.y(composer, materialized, R0.j_2.d)
                    (this.capturedC as o0.c_2).invoke(composer, 0)
                    composer.p(true)
                }
                Unit
            }
        }
    }
}
