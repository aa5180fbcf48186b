/*
 * Packs many small callbacks into one class: the constructor fixes kind and two captured values,
 * and invoke casts the argument and the captures to the types that kind expects. The cases are
 * item lookups by index, placement blocks that place a Placeable at the origin with a z-index or
 * layer, modifier chaining, and DisposableEffect bodies that register something and return a
 * dispose result. A kind paired with the wrong captured types fails with ClassCastException when
 * invoked, not when constructed.
 */
package app.notes.ui2

import android.os.Bundle
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draganddrop.DragAndDropEvent
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.window.PopupPositionProvider
import androidx.lifecycle.LifecycleOwner
import app.dispose.TaggedDisposeResult
import app.effects.DisposeAction
import app.functions.IndexedMapper
import app.graphics.LayerBlockModifier
import app.graphics.SimpleLayerModifier
import app.interaction.HostChild
import app.interaction.HostEntry
import app.interaction.HostLaunchBlock
import app.interaction.ItemHost
import app.interaction.TrackedItem
import app.interaction.TrackedItems
import app.modifier.ZIndexModifierNode
import app.node.ModifierHolder
import app.observers.RemoveObserverAction
import app.placement.AnimatedPlacementNode
import app.popup.PopupHost
import app.restore.SaverDisposeResult
import app.state.LifecycleSaveObserver
import app.state.LifecycleStateSaver
import app.state.NoOpCallback
import app.ui2.DropPredicate
import app.ui2.DropTarget
import app.uuid.ReceiverHandle
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// One-argument lambda whose behaviour is selected by [kind].
class SwitchLambda(val kind: Int, val secondArg: Any?, val firstArg: Any?) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            // Kinds 0 and 7 read the item at the given index from the captured list and return the
            // selector's result for it. An index outside the list throws.
            0 -> {
                val index = (p1 as Number).toInt()
                val item = (firstArg as List<*>)[index]
                (secondArg as ItemKeySelector).invoke(item)
            }
            1 -> {
                val index = (p1 as Number).toInt()
                val item = (firstArg as List<*>)[index]
                (secondArg as ItemKeySelector).invoke(item)
                ItemType.AUDIO
            }
            // The mapper receives both the index and the item, so position can shape the result:
            // for example, index 2 maps the third item.
            2 -> {
                val index = (p1 as Number).toInt()
                val item = (firstArg as List<*>)[index]
                (secondArg as IndexedMapper).invoke(index, item)
            }
            3 -> {
                // The child is placed at offset 0,0, so only the node's z-index affects drawing
                // order among siblings.
                with(p1 as Placeable.PlacementScope) {
                    val zIndex = (firstArg as ZIndexModifierNode).zIndex
                    (secondArg as Placeable).place(0, 0, zIndex)
                }
                Unit
            }
            4 -> {
                // The incoming modifier comes first, so the captured modifier follows it in the
                // chain.
                val combined = (p1 as Modifier).then(firstArg as Modifier)
                (secondArg as ModifierHolder).applyModifier(combined)
                Unit
            }
            5 -> {
                // Installs the captured position provider on the popup and recomputes its position
                // when the effect runs.
                val scope = p1 as DisposableEffectScope
                val popup = secondArg as PopupHost
                popup.setPositionProvider(firstArg as PopupPositionProvider)
                popup.updatePosition()
                scope.onDispose { }
            }
            6 -> {
                val event = p1 as DragAndDropEvent
                // Returns the captured target only when the predicate accepts the event, and null
                // otherwise.
                if ((secondArg as DropPredicate).invoke(event) as Boolean) firstArg as DropTarget else null
            }
            7 -> {
                val index = (p1 as Number).toInt()
                val item = (firstArg as List<*>)[index]
                (secondArg as ItemKeySelector).invoke(item)
            }
            8 -> {
                // compareAndSet lets only the first call resume the handle. Later calls,
                // concurrent ones included, find true and do nothing.
                if ((secondArg as AtomicBoolean).compareAndSet(false, true)) {
                    (firstArg as ReceiverHandle).resume(Unit)
                }
                Unit
            }
            9 -> {
                with(p1 as Placeable.PlacementScope) {
                    // The z-index is read from the animation during each placement pass, so every
                    // pass uses its current value.
                    val zIndex = (firstArg as AnimatedPlacementNode).animation.zIndex()
                    (secondArg as Placeable).place(0, 0, zIndex)
                }
                Unit
            }
            10 -> {
                p1 as DisposableEffectScope
                val tracker = secondArg as TrackedItems
                val item = firstArg as TrackedItem
                // Registers the item and marks tracking active, then returns a dispose action
                // built from the same tracker and item.
                tracker.registry.register(item)
                tracker.active.value = true
                DisposeAction(10, tracker, item)
            }
            11 -> {
                p1 as DisposableEffectScope
                (secondArg as CoroutineScope).launch(block = HostLaunchBlock(firstArg as ItemHost, null))
                TaggedDisposeResult(3)
            }
            12 -> {
                p1 as DisposableEffectScope
                val host = secondArg as ItemHost
                val member = firstArg as ItemHost
                // The member is added to the host's list, and the returned action receives the
                // same host and member.
                host.members.add(member)
                DisposeAction(11, host, member)
            }
            13 -> {
                p1 as DisposableEffectScope
                DisposeAction(12, secondArg as ItemHost, firstArg as HostChild)
            }
            14 -> {
                p1 as DisposableEffectScope
                val host = secondArg as ItemHost
                val entry = firstArg as HostEntry
                host.entries.add(entry)
                DisposeAction(13, host, entry)
            }
            15 -> {
                with(p1 as Placeable.PlacementScope) {
                    // Kinds 15 and 16 differ only in which modifier supplies the layer block. Both
                    // place the child at the origin on a graphics layer.
                    val layerBlock = (firstArg as LayerBlockModifier).layerBlock
                    (secondArg as Placeable).placeWithLayer(0, 0, layerBlock = layerBlock)
                }
                Unit
            }
            16 -> {
                with(p1 as Placeable.PlacementScope) {
                    val layerBlock = (firstArg as SimpleLayerModifier).layerBlock
                    (secondArg as Placeable).placeWithLayer(0, 0, layerBlock = layerBlock)
                }
                Unit
            }
            else -> {
                p1 as DisposableEffectScope
                val saver = secondArg as LifecycleStateSaver
                // ownerRef may yield null, in which case no observer is added and a no-op removal
                // callback is used.
                val owner = saver.ownerRef.get() as LifecycleOwner?
                val bundle = firstArg as Bundle?
                val removeObserver: () -> Unit = if (owner != null) {
                    val observer = LifecycleSaveObserver(saver, bundle)
                    val lifecycle = owner.lifecycle
                    lifecycle.addObserver(observer)
                    RemoveObserverAction(5, lifecycle, observer)
                } else {
                    NoOpCallback.INSTANCE
                }
                // Every event in EVENTS is dispatched to the target right away, whether or not an
                // observer was added.
                for (event in LifecycleStateSaver.EVENTS) {
                    LifecycleStateSaver.dispatch(saver.target, event)
                }
                // The result carries the removal callback together with the saver and bundle for
                // use on dispose.
                SaverDisposeResult(removeObserver, saver, bundle)
            }
        }
    }

}
