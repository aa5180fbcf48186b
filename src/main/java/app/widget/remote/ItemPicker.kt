package app.widget.remote

import ui.layout.BorderNode
import ui.layout.ContentNode
import ui.node.LayoutNode

/** Fold step that keeps the node of a given kind, otherwise the value accumulated so far. */
class ItemPicker(private val select: (LayoutNode, LayoutNode?) -> LayoutNode?) :
    (LayoutNode?, LayoutNode) -> LayoutNode? {
    /**
     * The arguments are swapped: select receives the new node first, then the value accumulated so
     * far.
     */
    override fun invoke(current: LayoutNode?, node: LayoutNode): LayoutNode? = select(node, current)

    companion object {
        // In a left-to-right fold, each later BorderNode replaces an earlier one, so the last
        // match wins. If nothing matches, the initial value is kept.
        val selectRemote = ItemPicker { node, current ->
            if (node is BorderNode) node else current
        }
        val selectModifier = ItemPicker { node, current ->
            if (node is ContentNode) node else current
        }
    }
}
