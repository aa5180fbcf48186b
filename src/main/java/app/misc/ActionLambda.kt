/*
 * Packs many unrelated zero-argument callbacks into one function object. The kind value picks a
 * branch of invoke, and that branch casts target to the type it needs, so a kind paired with the
 * wrong target throws a ClassCastException. A branch either returns a value read from the target,
 * runs a side effect and returns Unit, or, for the click and cache-reset branches, runs a side
 * effect and returns true. Any kind outside 0 to 28 falls to the last branch.
 */
package app.misc

import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import animations.AnimationDefaults
import controls.ScrollPosition
import controls.StateSource
import drawing.CanvasOwner
import drawing.LayerOwner
import effects.CacheLayerNode
import effects.CacheNode
import flows.NullMarker
import flows.StateHolder
import formatting.Style
import geometry.Bounds
import geometry.PackedOffset
import handles.HandleNode
import handles.InputKind
import handles.LongClickHandle
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.cancel
import layout.NodeEntry
import layout.SubcompositionHost
import listing.ListHelpers
import locals.LocalKey
import locals.LocalManager
import modifier.BaseNode
import navigation.BackStackEntry
import navigator.BackStack
import nodes.ElementNode
import nodes.NodeUtils
import nodes.TreeNode
import pager.PageTracker
import platform.SessionHandle
import platform.SessionSlot
import positions.HandlePositions
import scatter.ScatterStore
import screens.EventHandler
import state.ComputedState
import state.ReadOnlyState
import textinput.ConnectionHost
import textinput.InputHost
import textinput.InvalidationTracker
import toggles.ToggleNode
import units.PackedBox
import units.SizeSource
import units.SizeValue
import values.ValueConversions
import vectors.ItemVector
import vectors.VectorList
import widgets.FlowValue
import widgets.ScrollSource
import widgets.StateOwner

/**
 * Kind is not checked when the object is built; only invoke interprets it.
 */
class ActionLambda(
    val target: Any?,
    val kind: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> {
            (target as ClickTarget).onClick.invoke()
            true
        }
        // A null long-click callback is skipped, but the branch still returns true, as the click
        // branch does.
        1 -> { (target as LongClickTarget).onLongClick?.invoke(); true }
        2 -> ValueConversions.convert((target as ValueHolder).value)
        3 -> {
            val node = target as EffectsNode
            // The config is read from the node's locals on each call, so effects are rebuilt from
            // it or set to null along with configuration when no config is present.
            val config = NodeUtils.currentValueOf(node, EffectLocals.localConfig) as EditorDismiss?
            node.configuration = config

            node.effects = if (config != null) {
                EditorEffects(config.context, config.density, config.color, config.padding)
            } else {
                null
            }
            Unit
        }
        4 -> ListHelpers.lastItem(target as ArrayList<*>) as BackStackEntry?
        5 -> NullMarker.unbox((target as StateHolder).rawValue()) as FlowValue?
        6 -> (target as StateOwner).current
        // Throws an IllegalStateException with this message when the top state's value is null.
        7 -> {
            ((target as BackStack).history.topState as ComputedState).value as EventHandler?
                ?: error("Navigator has no screen")
        }

        8 -> {
            val tracker = target as PageTracker
            val counter = tracker.counter
            // The counter moves only while it still equals the requested index: a request of 3
            // with the counter at 3 gives 4, and with the counter at 4 it stays 4.
            if (tracker.requestedIndex == counter.intValue) {
                counter.intValue = counter.intValue + 1
            }
            Unit
        }

        9 -> (target as CanvasOwner).content
        10 -> (target as LayerOwner).buildLayer()
        11 -> { (target as androidx.compose.foundation.lazy.layout.b_2).j?.let { NodeUtils.invalidateDraw(it) }; Unit }
        12 -> target as Bounds?
        13 -> {
            val state = (target as SubcompositionHost).state()
            val root = state.root
            val childCount = (root.children() as VectorList).vector.size
            // Entries are forced to recompose only when the recorded child count differs from the
            // root's real child count; the root is then remeasured if it is not placed.
            if (state.childCount != childCount) {
                val store: ScatterStore = state.nodeStates
                val values = store.values
                val metadata = store.metadata
                // A metadata array shorter than two entries makes lastIndex negative, so the walk
                // is skipped.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var index = 0
                    // walks the metadata groups and flags every occupied slot
                    while (true) {
                        var slot = metadata[index]
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Each group before lastIndex yields 8 slots; at lastIndex, (0).inv()
                            // ushr 31 is 1, which gives 7, and the break below then ends the walk.
                            val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                            for (offset in 0 until slotCount) {
                                // Bytes are read from the low end of the group word, and shifting
                                // by 8 moves to the next slot; (index shl 3) + offset finds that
                                // slot in values.
                                if ((slot and 0xFFL) < 128L) {
                                    (values[(index shl 3) + offset] as NodeEntry).forceRecompose = true
                                }
                                slot = slot shr 8
                            }
                            if (slotCount != 8) break
                        }
                        if (index == lastIndex) break
                        index++
                    }
                }
                if (!root.isPlaced()) TreeNode.requestRemeasure(root, false, 7)
            }
            Unit
        }

        // The new state is passed to the callback as the negation of checked; this branch does not
        // write the node's field itself.
        14 -> { (target as ToggleNode).let { toggle -> toggle.onCheckedChange(!toggle.checked) }; Unit }

        15 -> {
            val manager = target as LocalManager
            manager.invalidated = false
            // Consumers gather in a set, so each element is refreshed once even when several keys
            // or nodes reach it.
            val pending = HashSet<ElementNode>()
            manager.nodeQueue.let {
                for (index in 0..<it.size) {
                    // nodeQueue and nodeKeys are read at the same index, as are elementQueue and
                    // elementKeys, so each pair must stay the same length.
                    val node = it.items[index] as TreeNode
                    val key = manager.nodeKeys.items[index] as LocalKey
                    val head = node.chain.head as BaseNode
                    // Only attached heads are notified; detached entries are dropped when the
                    // queue is cleared.
                    if (head.isAttached)
                        LocalManager.notifyConsumers(head, key, pending)
                }
                it.clear()
                manager.nodeKeys.clear()
            }
            manager.elementQueue.let {
                for (index in 0..<it.size) {
                    val node: BaseNode = it.items[index] as ElementNode
                    val key = manager.elementKeys.items[index] as LocalKey
                    if (node.isAttached)
                        LocalManager.notifyConsumers(node, key, pending)
                }
                it.clear()
                manager.elementKeys.clear()
            }
            // Refreshing starts only after both queue pairs have been drained and cleared.
            for (element in pending) element.refreshLocals()
            Unit
        }

        16 -> {
            val tracker = (target as TreeNode).tracker
            tracker.primary.needsUpdate = true
            // When there is no secondary part, only the primary is flagged.
            tracker.secondary?.needsUpdate = true
            Unit
        }
        17 -> target as Style?
        18 -> (target as StateSource).current()
        19 -> ScrollPosition(target as ScrollSource, 0.0f)
        20 -> {
            val packed = (target as SizeSource).packedSize()
            SizeValue(packed)
        }
        21 -> { (target as SessionHandle).scope.cancel(null); Unit }
        22 -> { (target as SessionSlot).current = null; Unit }
        23 -> (target as InputHost).provide()
        24 -> ((target as InvalidationTracker).view as View).context.getSystemService("input_method") as InputMethodManager
        25 -> (target as ConnectionHost).run { BaseInputConnection(this.view, false) }
        26 -> {
            val handle = target as HandleNode
            // 0x7FC000007FC00000: a packed pair of NaN floats
            val packed = if (!handle.alwaysVisible && handle.controller.inputKind.value as InputKind != InputKind.Touch)
                9205357640488583168L
            else
                HandlePositions.compute(handle.source, handle.controller, handle.side, (handle.boxState.value as PackedBox).packed)
            PackedOffset(packed)
        }

        27 -> {
            val node = target as CacheNode
            // Both cache branches drop the cached value before invalidating layout, semantics and
            // draw, and both return true.
            node.cached = null
            NodeUtils.invalidateLayout(node)
            NodeUtils.invalidateSemantics(node)
            NodeUtils.invalidateDraw(node)
            true
        }
        28 -> {
            val node = target as CacheLayerNode
            node.cached = null
            NodeUtils.invalidateLayout(node)
            NodeUtils.invalidateSemantics(node)
            NodeUtils.invalidateDraw(node)
            true
        }
        else -> {
            val spec = AnimationDefaults.spec
            // The state's current packed value is wrapped in a new PackedOffset.
            val packed = ((target as ReadOnlyState).value as PackedOffset).packed
            PackedOffset(packed)
        }
    }
}
