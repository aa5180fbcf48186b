/*
 * Keeps the last NodeState and calls onChange only when a value not equal to it arrives. Set
 * onChange before that happens.
 */
package app.state2

import modifier.ModifierNode

internal class ValueStateNode : ModifierNode(), ValueListener {

    var lastValue: NodeState? = null
    lateinit var onChange: (NodeState) -> Unit

    override fun setValue(value: NodeState) {
        if (this.lastValue == value) return
        this.lastValue = value
        onChange(value)
    }
}
