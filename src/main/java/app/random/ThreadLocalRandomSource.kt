/*
 * Draws every value from the calling thread's ThreadLocalRandom, so threads never share one
 * generator.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom
import ya.a_2

class ThreadLocalRandomSource : a_2() {
    override fun c(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    /**
     * Results run from 0 to 999, because the upper bound is exclusive.
     */
    override fun e(): Long = ThreadLocalRandom.current().nextLong(0L, 1000L)
    override fun f(): Random = ThreadLocalRandom.current()
}
