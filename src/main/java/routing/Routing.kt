/*
 * Adds guarded push and pop to Voyager's Navigator. Push compares screen classes, pop compares
 * keys. On an empty stack, push always happens and pop never does.
 */
package routing

import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

/**
 * Pushes [screen] unless the top screen is already one of its kind, so a second tap before the
 * first screen shows opens nothing more.
 */
fun Navigator.pushIfChanged(screen: Screen) {
    if (lastItemOrNull?.let { it::class } != screen::class) push(screen)
}

/** Pops [screen] when it is the top screen (same key); otherwise the stack stays as it is. */
fun Navigator.popIfSameKey(screen: Screen) {
    if (lastItemOrNull?.key == screen.key) pop()
}
