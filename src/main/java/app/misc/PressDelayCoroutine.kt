/*
 * Decides whether a press should be delayed, then emits it and stores it on node.z. It first walks
 * the nodes above node and passes each one carrying flag 0x40000 and key traverseKey to a visitor
 * that can stop the walk. If ancestorFound.a is still unset afterwards, it climbs the Android
 * ViewGroup parents and asks each one shouldDelayChildPressedState. Only after the optional delay
 * is the press created and sent to interactionSource. A caller can therefore cancel during the
 * delay so that nothing is emitted.
 */
package app.misc

import A.G_2
import A.J_2
import A.m
import android.view.ViewGroup
import android.view.ViewParent
import kotlin.jvm.internal.w_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class PressDelayCoroutine(
    val node: m,
    val pressPosition: Long,
    val interactionSource: G.m
) : suspend (CoroutineScope) -> Unit {

    /* Emits the press, delayed when an ancestor asks for delayed press feedback */

    override suspend fun invoke(scope: CoroutineScope) {
        val ancestorFound = w_2()
        val traverseKey = E.L0_2.p
        val visitor = G_2(ancestorFound, 0)
        // The node is expected to be attached before the walk; when n is false, b is called with a
        // message before the walk continues.
        if (!node.a_5.n) {
            O0.a_2.b("visitAncestors called on an unattached node")
        }
        var current: s0.q_2? = node.a_5.e
        var layoutNode: R0.I_2? = R0.f_2.x(node)
        ancestors@ while (layoutNode != null) {
            // 0x40000 is the node kind bit checked on every ancestor
            if (((layoutNode.F.f as s0.q_2).d and 0x40000) != 0) {
                while (current != null) {
                    if ((current.c and 0x40000) != 0) {
                        var candidate: s0.q_2? = current
                        var pending: i0.e_2? = null
                        while (candidate != null) {
                            // A visitor result of false breaks out of all the loops, which ends
                            // the ancestor walk.
                            if (candidate is R0.D0_2) {
                                if (traverseKey == candidate.l() && !(visitor.invoke(candidate) as Boolean)) {
                                    break@ancestors
                                }
                            } else if ((candidate.c and 0x40000) != 0 && candidate is R0.n_2) {
                                var child = candidate.p
                                var matches = 0
                                while (child != null) {
                                    if ((child.c and 0x40000) != 0) {
                                        // A single flagged child is followed directly with no
                                        // allocation. A second match moves the current candidate
                                        // and each further child onto a pending stack that starts
                                        // with capacity 16.
                                        if (++matches == 1) {
                                            candidate = child
                                        } else {
                                            if (pending == null) {
                                                pending = i0.e_2(arrayOfNulls<s0.q_2>(16), 0)
                                            }
                                            if (candidate != null) {
                                                pending.b(candidate)
                                                candidate = null
                                            }
                                            pending.b(child)
                                        }
                                    }
                                    child = child.f
                                }
                                if (matches == 1) {
                                    continue
                                }
                            }
                            // The next candidate comes from pending through f.
                            candidate = R0.f_2.f(pending)
                        }
                    }
                    current = current.e
                }
            }
            // The walk moves to the layout node returned by v() and restarts from its chain; it
            // stops when v() gives null.
            layoutNode = layoutNode.v()
            current = layoutNode?.F?.e
        }

        val delayPress = if (!ancestorFound.a) {
            var parent: ViewParent? = R0.f_2.z(node).parent
            var shouldDelay = false
            while (parent is ViewGroup) {
                // The first ancestor view that asks for delayed press state is enough; the climb
                // stops there.
                if (parent.shouldDelayChildPressedState()) {
                    shouldDelay = true
                    break
                }
                parent = parent.parent
            }
            shouldDelay
        } else {
            true
        }
        if (delayPress) {
            delay(J_2.a)
        }

        /* Create press interaction object */

        val press = G.o_2(pressPosition)

        interactionSource.a(press)
        // The press is stored on the node so that the gesture coroutine can later release or
        // cancel it.
        node.z = press
    }
}
