/*
 * When isVisible holds true, invoke combines lazyListState's current value with the non-null
 * targetRect value, derives a value from the result and passes it to flingBehavior.a; when
 * isVisible is false, nothing happens.
 */
package app.notes.ui2

import app.recorder.ui.Resources2

class ScrollOffsetEffect(
    private val isVisible: g0.X_2,
    private val lazyListState: Resources2,
    private val offset: Float,
    private val flingBehavior: P.b_2,
    private val targetRect: g0.X_2,
) {
    suspend fun invoke(p0: Ga.A_2) {
        if (isVisible.value as Boolean) {
            try {
                val bundle = lazyListState.currentValue()
                val result = j6.v0_2.M(bundle, (targetRect.value as text.style.J_2?)!!)
                // Extends the area downwards by the offset before bringing it into view
                val x = y0.c_2.a(result, 0f, 0f, result.d + offset, 7)

                flingBehavior.a(x)
            } catch (t: Throwable) {
                // This catch also handles the NullPointerException thrown when targetRect holds
                // null.
                g1.d_2.B(t)
            }
        }
    }
}
