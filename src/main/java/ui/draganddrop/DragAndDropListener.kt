/*
 * Receives Android view drag events, wraps each one in a DragAndDropEvent and routes it by action
 * to a single root DragTargetNode. A drag start visits the root and its descendants to learn
 * whether any took the drag, then tells every entry in dragSources. A drag end notifies the root
 * and empties that collection. Only the start and drop actions can return true.
 */
package ui.draganddrop

import android.view.DragEvent
import android.view.View
import androidx.compose.ui.draganddrop.`AndroidDragAndDropManager$modifier$1`
import E.h_2
import R0.C0_2
import R0.f_2
import kotlin.jvm.internal.Ref

class DragAndDropListener : View.OnDragListener, d_2 {

    val rootNode = DragTargetNode()
    val dragSources = w.f_2(0)
    val callbackHelper = `AndroidDragAndDropManager$modifier$1`(this)

    override fun onDrag(v: View, event: DragEvent): Boolean {
        val dragEvent = DragAndDropEvent(event)
        val dragAction = event.action
        val dragAndDropTarget = rootNode
        val hashSet = dragSources
        return when (dragAction) {
            DragEvent.ACTION_DRAG_STARTED -> {
                val descendantStarted = Ref.BooleanRef()
                val visitChildren = h_2(dragEvent, dragAndDropTarget, descendantStarted, 24)
                // The root is visited first, and the descendants are walked through f_2.B only
                // when that first visit returns ContinueTraversal.
                if (visitChildren.invoke(dragAndDropTarget) === C0_2.ContinueTraversal) {
                    f_2.B(dragAndDropTarget, visitChildren)
                }
                val wasStarted = descendantStarted.element
                hashSet.forEach { source ->
                    (source as g_2).n0(dragEvent)
                }
                // Returning false from the start event tells Android that this view wants no
                // further events for this drag.
                wasStarted
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                dragAndDropTarget.D(dragEvent)
                false
            }
            DragEvent.ACTION_DROP -> dragAndDropTarget.A(dragEvent)
            DragEvent.ACTION_DRAG_ENDED -> {
                dragAndDropTarget.B(dragEvent)
                // Emptied after the root has handled the end, so sources from one drag are not
                // told about the next drag's start.
                hashSet.clear()
                false
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                dragAndDropTarget.D0(dragEvent)
                false
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                dragAndDropTarget.t0(dragEvent)
                false
            }
            else -> false
        }
    }
}
