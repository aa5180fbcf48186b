/*
 * Adds a flag to a Voyager screen that tells whether it handles events.
 */
package screens

import cafe.adriel.voyager.core.screen.Screen

/**
 * A screen that says whether it takes events (back presses) while it is on top of the stack.
 */
interface EventHandler : Screen {
    val isEnabled: Boolean
}
