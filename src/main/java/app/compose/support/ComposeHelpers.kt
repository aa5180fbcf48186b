/*
 * Helpers for the Compose runtime. The two remember functions share one pattern: they look up the
 * composer's remembered value, create a ComposableLambdaImpl on the first composition, and
 * otherwise reuse the stored one with the newest block. Only rememberComposableLambda wraps that
 * lookup in a movable group keyed from its key and LOCK. The other helpers stand alone: a shift
 * into a three-bit slot, an unchecked call of a composable function, and a comparison between two
 * n0_2 values.
 */
package app.compose.support

import androidx.compose.runtime.Composer
import g0.n0_2
import kotlin.jvm.internal.Lambda

/**
 * Used only as the data key of the movable group opened in rememberComposableLambda.
 */
val LOCK: Any = Any()

/**
 * One shared instance, built from 0 and two zero-length arrays.
 */
val EMPTY_STATE: ThemeTextWriter = ThemeTextWriter(0, LongArray(0), arrayOfNulls<Any>(0))

// Moves the bits into the three-bit slot picked by shift.
fun shiftBits(hash: Int, shift: Int): Int {
    // The shift is taken mod 10, so 12 picks the same slot as 2. Then shifted is 6 and the hash
    // moves left by 7 bits.
    val shifted = (shift % 10) * 3
    return hash shl (shifted + 1)
}

// Remembers the lambda holder inside its own movable group and hands it the latest block.
fun rememberComposableLambda(composer: Composer, key: Int, block: Lambda<*>): ComposableLambdaImpl {
    // The group key is the key rotated left by one bit. The group must be closed by
    // endMovableGroup before returning, or later groups nest inside it.
    composer.startMovableGroup(Integer.rotateLeft(key, 1), LOCK)
    val current = composer.rememberedValue()
    val lambda: ComposableLambdaImpl
    // Composer.Empty appears only when nothing was stored here yet. Every later recomposition
    // reuses the same instance, so callers holding it see new blocks through update.
    if (current === Composer.Empty) {
        lambda = ComposableLambdaImpl(key, block, true)
        composer.updateRememberedValue(lambda)
    } else {
        lambda = current as ComposableLambdaImpl
        lambda.update(block)
    }
    composer.endMovableGroup()
    return lambda
}

fun currentThreadId(): Long = Thread.currentThread().id

fun invokeComposable(composer: Composer, content: Function2<*, *, *>) {
    @Suppress("UNCHECKED_CAST")
    val composable = content as Function2<Composer, Int, Unit>
    composable(composer, 1)
}

/**
 * Opens no group of its own, so its slot depends on the caller's group. It calls update every
 * time, including right after creating the instance.
 */
fun rememberComposableLambdaImpl(key: Int, block: Function<*>, composer: Composer): ComposableLambdaImpl {
    var current = composer.rememberedValue()
    if (current === Composer.Empty) {
        current = ComposableLambdaImpl(key, block, true)
        composer.updateRememberedValue(current)
    }
    val lambda = current as ComposableLambdaImpl
    lambda.update(block)
    return lambda
}

/**
 * Gives true when scope is null, when scope.b() is false, when the two are equal, or when their c
 * fields are equal.
 */
fun isSameOrEquivalent(scope: n0_2?, other: n0_2): Boolean {
    return scope == null || (!scope.b() || scope == other || scope.c == other.c)
}
