/*
 * Tracks a pointer gesture for owner. It reads a first down, accepting only pointer types 3 and 4.
 * It then polls changes for that pointer until it has moved past d().c(), calls owner.onGesture,
 * and consumes later changes until the pointer has none left. Polling uses l.Main only when owner
 * is unfocused and the down lies outside this.f.y; otherwise it uses l.Initial.
 */
package sync.flow

import E.K1_2
import E.d1_2
import L0.I_2
import L0.l
import L0.r_2
import L0.s_2
import app.state2.f_2

class ResultCollector(val owner: GestureNode) {

    suspend fun I_2.awaitGesture() {
        // Only pointers of type 3 or 4 start the gesture.
        val down = K1_2.b(this, true, l.Initial)
        if (down.i != 3 && down.i != 4) {
            return
        }

        // down.c packs two float bit patterns, x in the high 32 bits and y in the low 32. The
        // bounds in this.f.y are split the same way, but as ints.
        val x = Float.fromBits((down.c shr 32).toInt())
        val y = Float.fromBits((down.c and 0xffffffffL).toInt())
        val inBounds = x >= 0.0f && x < (this.f.y shr 32).toInt() &&
            y >= 0.0f && y < (this.f.y and 0xffffffffL).toInt()
        val pass = if (!owner.focused && !inBounds) l.Main else l.Initial

        var dragged: s_2
        while (true) {
            val event = a(pass)
            @Suppress("UNCHECKED_CAST")
            val changes = event.a as List<s_2>
            val change = changes.firstOrNull { !it.b() && r_2.d(it.a, down.a) && it.d } ?: return
            // The wait ends without a gesture once the elapsed b reaches d().b() or d1_2.g(event)
            // holds.
            if (change.b - down.b >= d().b() || d1_2.g(event)) {
                return
            }
            // The gesture starts once the pointer has moved beyond the touch slop.
            if (y0.b_2.d(y0.b_2.h(change.c, down.c)) > d().c()) {
                dragged = change
                break
            }
        }

        if (!owner.focused) {
            f_2.z(owner)
        }
        owner.onGesture.invoke()
        dragged.a()

        // Consume the rest of the gesture until the pointer is released.
        while (true) {
            val event = a(l.Initial)
            @Suppress("UNCHECKED_CAST")
            val changes = event.a as List<s_2>
            val change = changes.firstOrNull { !it.b() && r_2.d(it.a, down.a) && it.d } ?: return
            change.a()
        }
    }

}
