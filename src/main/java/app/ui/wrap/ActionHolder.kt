/*
 * Holds a no-argument callable that returns Unit.
 */
package app.ui.wrap

class ActionHolder(
    val callable: Function0<Unit>
)
