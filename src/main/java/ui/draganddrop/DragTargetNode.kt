package ui.draganddrop

import E.h_2
import R0.C0_2
import R0.D0_2
import R0.f_2
import R0.y_2
import V.w0_2
import kotlin.jvm.internal.Ref
import s0.q_2

class DragTargetNode(
    val owner: ((DragAndDropEvent) -> g_2?)? = null
): q_2(), D0_2, g_2, y_2 {

    var lastPosition: Long = 0

    var childNode: g_2? = null

    var previousTarget: DragTargetNode? = null
    override fun l(): Any = e_2.a

    override fun n(value: Long) {
        lastPosition = value
    }

    /**
     * Forwards the drop to the previous target if there is one, otherwise to the child node.
     */
    override fun A(event: DragAndDropEvent): Boolean {
        val previousTarget = previousTarget
        return if (previousTarget != null) {
            previousTarget.A(event)
        } else {
            // With neither a previous target nor a child, the drop counts as not handled.
            childNode?.A(event) ?: false
        }
    }

    /**
     * Visits the descendants of this node with the given event.
     */
    override fun B(event: DragAndDropEvent) {
        val traverse = w0_2(event, 22)
        if (traverse.invoke(this) === C0_2.ContinueTraversal) {
            f_2.B(this, traverse)
        }
    }

    /**
     * Finds the node under the event position, notifies the old and the new target when it
     * changes and remembers the new one.
     */
    override fun D(event: DragAndDropEvent) {
        val previousTarget = previousTarget
        val newDragTarget: DragTargetNode?
        if (previousTarget != null &&
            ga.e_2.e(previousTarget, ga.j_2.t(event))
        ) {
            // Reuses the current target when the check against it passes, without searching again.
            newDragTarget = previousTarget
        } else {
            val match: D0_2?
            if (!a.n) {
                // No search is made here, so the drag is treated as being over no target.
                match = null
            } else {
                val found = Ref.ObjectRef<Any?>()
                f_2.B(this, h_2(found, this, event, 25))
                match = found.element as D0_2?
            }
            // A matched node must be a DragTargetNode, or the cast throws.
            newDragTarget = match as DragTargetNode?
        }

        // When a target is entered, it gets enter then move before this node's own child gets
        // exit.
        if (newDragTarget != null && previousTarget == null) {
            // Entered a new target
            newDragTarget.D0(event)
            newDragTarget.D(event)
            this.childNode?.t0(event)
        } else if (newDragTarget == null && previousTarget != null) {
            // Left the previous target
            val childNode = childNode
            if (childNode != null) {
                // Leaving a target hands the drag back to the child before the old target is told
                // it exited.
                childNode.D0(event)
                childNode.D(event)
            }
            previousTarget.t0(event)
        } else {
            // When switching between two targets, the new one is entered before the old one exits.
            if (newDragTarget != previousTarget) {
                newDragTarget?.D0(event)
                newDragTarget?.D(event)
                previousTarget?.t0(event)
            } else if (newDragTarget != null) {
                newDragTarget.D(event)
            } else {
                // With no target before or after, move events go only to the child.
                this.childNode?.D(event)
            }
        }
        // Always records the result, including null, so the next event compares against it.
        this.previousTarget = newDragTarget
    }

    override fun D0(event: DragAndDropEvent) {
        // Enter goes to the child, and to the previous target only when there is no child.
        val childNode = childNode
        if (childNode != null) {
            childNode.D0(event)
        } else {
            previousTarget?.D0(event)
        }
    }

    /**
     * Clears the child node and the previous target.
     */
    override fun L0() {
        childNode = null
        previousTarget = null
    }

    override fun n0(event: DragAndDropEvent) {
        // The start notice follows the same rule: the child first, the previous target only as a
        // fallback.
        val childNode = childNode
        if (childNode != null) {
            childNode.n0(event)
        } else {
            previousTarget?.n0(event)
        }
    }

    /**
     * Forwards the event to the child node and the previous target, then forgets the latter.
     */
    override fun t0(event: DragAndDropEvent) {
        this.childNode?.t0(event)
        this.previousTarget?.t0(event)
        this.previousTarget = null
    }
}
