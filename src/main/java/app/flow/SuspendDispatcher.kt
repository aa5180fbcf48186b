/*
 * Routes each collected value to one of many small behaviours picked by an integer kind fixed at
 * construction, from forwarding and filtering to turning interaction events into ripple, pressed
 * and hover state. All kinds share one class, so the two untyped fields hold whatever a branch
 * needs and emit casts them on every call. Mutable state lives in the objects passed in (Ref
 * holders, lists, nodes), so callers holding the same objects see what emit changed. The kind,
 * collector and state must match what the chosen branch expects, or the cast fails with a
 * ClassCastException.
 */
package app.flow

import android.view.View
import androidx.collection.MutableObjectList
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.datastore.preferences.core.Preferences
import androidx.fragment.app.FragmentActivity
import app.billing.toSubscriptionPeriod
import app.interaction.InteractionFlagsHolder
import app.magnifier.MagnifierNode
import app.navigation.ScreenNavigator
import app.node.invalidateDraw
import app.node.invalidateSemantics
import app.model.MediaType
import app.model.Note
import app.model.NoteType
import app.noteslist.NoteIndicator
import app.paywall.OfferText
import app.paywall.OfferTextProvider
import app.preferences.PreferenceKeys
import app.preferences.PreferenceState
import app.press.PressedStateNode
import app.ripple.RippleEffectNode
import app.ripple.RippleHostState
import app.statelayer.InteractionStateLayer
import app.subscription.Days
import app.subscription.Lifetime
import app.subscription.Months
import app.subscription.Weeks
import app.subscription.Years
import app.viewutil.createRippleContainer
import com.android.billingclient.api.ProductDetails
import com.shady.billing.model.SubscriptionProduct
import java.io.Serializable
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch

/**
 * Flow collector whose behaviour is chosen by [type]; [collector] and [state]
 * carry the objects each variant works on.
 */
@Suppress("UNCHECKED_CAST")
class SuspendDispatcher(
    @JvmField val type: Int,
    @JvmField val collector: Any?,
    @JvmField val state: Any?
) : FlowCollector<Any?> {

    /**
     * Takes its arguments in a different order and maps them onto the primary constructor: the
     * Serializable becomes state and the FlowCollector becomes collector.
     */
    constructor(serializable: Serializable, collector: FlowCollector<*>, type: Int) :
            this(type, collector, serializable)

    // Emits START once, the first time a positive count arrives.
    suspend fun startCollect(listSize: Int) {
        // Zero and negative counts return early without touching the flag, so an empty list never
        // triggers START.
        if (listSize <= 0) return
        val ref = state as Ref.BooleanRef
        // The BooleanRef in state is the only guard, so START fires once per holder even when many
        // positive counts arrive.
        if (!ref.element) {
            ref.element = true
            (collector as FlowCollector<CollectState>).emit(CollectState.START)
        }
    }

    /**
     * Each branch reads collector and state as its own types, and those casts run on every value.
     */
    override suspend fun emit(value: Any?) {
        when (type) {
            // Forwards downstream and keeps any exception from the downstream collector in the
            // ObjectRef before rethrowing it. The owner can then check whether the failure came
            // from downstream rather than upstream.
            0 -> {
                try {
                    (collector as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    (state as Ref.ObjectRef<Throwable?>).element = e
                    throw e
                }
            }
            // Drops values while the IntRef is below 1, counting each dropped one. With a counter
            // starting at 0, only the first value is dropped and every later value is forwarded.
            1 -> {
                val counter = state as Ref.IntRef
                if (counter.element >= 1) {
                    (collector as FlowCollector<Any?>).emit(value)
                } else {
                    counter.element++
                }
            }
            // Forwards values while the predicate holds. The first false result aborts the flow
            // with an AbortFlowException that carries this dispatcher as its owner, so the owner
            // can tell this abort apart from others.
            2 -> {
                if ((state as suspend (Any?) -> Boolean).invoke(value)) {
                    (collector as FlowCollector<Any?>).emit(value)
                } else {
                    throw AbortFlowException(this)
                }
            }
            // The side effect runs to completion before the value goes downstream, so it always
            // sees a value before downstream code does.
            3 -> {
                (state as suspend (Any?) -> Unit).invoke(value)
                (collector as FlowCollector<Any?>).emit(value)
            }
            // Turns each emitted number into a start check. Only the first positive value counts.
            4 -> {
                startCollect((value as Number).toInt())
            }
            // Kind 5 (the editor's snapshot) is ResourceHelper.snapshot (app.recorder.ui).
            6 -> {
                // Preferences lookup gives null when the key is absent, so PreferenceState may be
                // built with null.
                val html = (value as Preferences)[PreferenceKeys.VALUE]
                (collector as FlowCollector<Any?>).emit(PreferenceState(html))
            }
            7 -> {
                // Starts and ends are matched against the same list, so an Exit, Unfocus, Release
                // or Cancel removes the exact object its start added. Events of any other kind
                // leave the list unchanged.
                val keyEvent = value as Interaction
                val result = keyEvent is HoverInteraction.Enter ||
                        keyEvent is FocusInteraction.Focus ||
                        keyEvent is PressInteraction.Press
                val focusState = collector as MutableObjectList<Interaction>
                if (result) {
                    focusState.add(keyEvent)
                } else if (keyEvent is HoverInteraction.Exit) {
                    focusState.remove(keyEvent.enter)
                } else if (keyEvent is FocusInteraction.Unfocus) {
                    focusState.remove(keyEvent.focus)
                } else if (keyEvent is PressInteraction.Release) {
                    focusState.remove(keyEvent.press)
                } else if (keyEvent is PressInteraction.Cancel) {
                    focusState.remove(keyEvent.press)
                }
                // Bit 1: focused, bit 2: hovered, bit 4: pressed.
                var type = 0
                val flags = state as InteractionFlagsHolder
                // The mask is rebuilt from the whole list on each event, so it follows what is
                // still active. For example, hover plus press gives 2 or 4 = 6.
                focusState.forEach { interaction ->
                    if (interaction is HoverInteraction.Enter) {
                        type = type or 2
                    } else if (interaction is FocusInteraction.Focus) {
                        type = type or 1
                    } else if (interaction is PressInteraction.Press) {
                        type = type or 4
                    }
                }
                flags.interactionMask.set(type)
            }
            8 -> {
                // Keeps each string from the state array that contains any incoming string as a
                // substring. For example, ["alpha","beta"] and {"ph"} give {"alpha"}. buildSet
                // keeps the array order and drops repeats.
                val set = value as Set<String>
                val newRange = buildSet {
                    for (s in state as Array<String>) {
                        for (s1 in set) {
                            if (s.contains(s1)) {
                                add(s)
                            }
                        }
                    }
                }.takeIf { it.isNotEmpty() }
                // When nothing matches, nothing is emitted, so downstream never receives an empty
                // set.
                if (newRange != null) {
                    (collector as FlowCollector<Any?>).emit(newRange)
                }
            }
            9 -> {
                // Animation runs in a launched coroutine, so emit does not wait for it, while
                // snapTo suspends here. From (10,20), a target of (10,40) animates, but (30,20)
                // snaps because y is unchanged.
                val viewport = value as Offset
                val node = collector as MagnifierNode
                val animatable = node.animatable
                // Vertical moves are animated, everything else snaps.
                if (animatable.value.isSpecified && viewport.isSpecified &&
                    animatable.value.y != viewport.y
                ) {
                    (state as CoroutineScope).launch {
                        node.animatable.animateTo(viewport)
                    }
                } else {
                    animatable.snapTo(viewport)
                }
            }
            10 -> {
                // Same rule as kind 9, applied directly to a given Animatable instead of a node's.
                val viewport = value as Offset
                val animatable = collector as Animatable<Offset, AnimationVector2D>
                // Vertical moves are animated, everything else snaps.
                if (animatable.value.isSpecified && viewport.isSpecified &&
                    animatable.value.y != viewport.y
                ) {
                    (state as CoroutineScope).launch {
                        animatable.animateTo(viewport)
                    }
                } else {
                    animatable.snapTo(viewport)
                }
            }
            11 -> {
                val keyEvent = value as Interaction
                val containerViewSize = collector as RippleHostState
                // A press creates the ripple container the first time and caches it on the host
                // state, so later presses reuse it. The host view it returns is stored so that
                // Release and Cancel can remove the ripple.
                if (keyEvent is PressInteraction.Press) {
                    var mediaGesturePropagation = containerViewSize.rippleContainer
                    if (mediaGesturePropagation == null) {
                        mediaGesturePropagation = createRippleContainer(containerViewSize.view as View)
                        containerViewSize.rippleContainer = mediaGesturePropagation
                        mediaGesturePropagation!!
                    }
                    val handleGestureEvent = mediaGesturePropagation.getRippleHostView(containerViewSize)
                    val rippleSize = containerViewSize.rippleSize
                    val containerSize = containerViewSize.rippleRadius
                    val containerViewport = containerViewSize.color.value
                    val transformState = containerViewSize.rippleAlpha.value.pressedAlpha
                    val canConsumeChanges = containerViewSize.onInvalidateRipple
                    handleGestureEvent.addRipple(
                        keyEvent,
                        containerViewSize.bounded,
                        rippleSize,
                        containerSize,
                        containerViewport,
                        transformState,
                        canConsumeChanges
                    )
                    containerViewSize.rippleHostView.value = handleGestureEvent
                } else if (keyEvent is PressInteraction.Release) {
                    // Release and Cancel end the ripple on the last stored host view. When no
                    // press has stored one yet, they do nothing.
                    val mediaGesturePropagation = containerViewSize.rippleHostView.value
                    if (mediaGesturePropagation != null) {
                        mediaGesturePropagation.removeRipple()
                    }
                } else if (keyEvent is PressInteraction.Cancel) {
                    val mediaGesturePropagation = containerViewSize.rippleHostView.value
                    if (mediaGesturePropagation != null) {
                        mediaGesturePropagation.removeRipple()
                    }
                } else {
                    // Hover, focus and other non-press events drive the state layer in the given
                    // scope.
                    containerViewSize.stateLayer.handleInteraction(keyEvent, state as CoroutineScope)
                }
            }
            12 -> {
                val keyEvent = value as Interaction
                val node = collector as RippleEffectNode
                // Press events that arrive before the node has a valid size are queued in
                // pendingInteractions instead of being handled.
                if (keyEvent is PressInteraction) {
                    if (node.hasValidSize) {
                        node.handlePressInteraction(keyEvent)
                    } else {
                        node.pendingInteractions.add(keyEvent)
                    }
                } else {
                    var effect = node.stateLayer
                    // The state layer is made lazily on the first non-press event. The node is
                    // told to redraw so the new layer can take part in drawing.
                    if (effect == null) {
                        effect = InteractionStateLayer(node.bounded, node.rippleAlpha)
                        invalidateDraw(node)
                        node.stateLayer = effect
                    }
                    effect.handleInteraction(keyEvent, state as CoroutineScope)
                }
            }
            13 -> {
                val keyEvent = value as Interaction
                // The IntRef counts presses still held, so overlapping presses are handled. For
                // example, two presses and one release leave 1, which still means pressed.
                val counter = collector as Ref.IntRef
                if (keyEvent is PressInteraction.Press) {
                    counter.element++
                } else if (keyEvent is PressInteraction.Release) {
                    counter.element--
                } else if (keyEvent is PressInteraction.Cancel) {
                    counter.element--
                }
                val newValue = counter.element > 0
                val resources = state as PressedStateNode
                // Semantics are invalidated only when the pressed flag actually flips, not on
                // every event.
                if (resources.isPressed != newValue) {
                    resources.isPressed = newValue
                    invalidateSemantics(resources)
                }
            }
            14 -> {
                val notes = value as List<Note>
                // Builds indicators for each note in the order recording, checklist, then drawing
                // or photo. A media path starting with "Drawing" (case-sensitive) wins over an
                // image, so one note never shows both.
                val actions = ArrayList<NoteIndicator>(notes.size)
                for (index in notes.indices) {
                    val actionState = notes[index]
                    val containerSize = ArrayList<NoteIndicator>()
                    val checkList = actionState.mediaList.any { it.path.startsWith("Drawing", false) }
                    val recording = actionState.mediaList.any { it.type == MediaType.AUDIO }
                    val photo = actionState.mediaList.any { it.type == MediaType.IMAGE }
                    val text = actionState.type == NoteType.TASK
                    if (recording) {
                        containerSize.add(NoteIndicator.RECORDING)
                    }
                    if (text) {
                        containerSize.add(NoteIndicator.CHECKLIST)
                    }
                    if (checkList) {
                        containerSize.add(NoteIndicator.DRAWING)
                    } else if (photo) {
                        containerSize.add(NoteIndicator.PHOTO)
                    }
                    // distinct keeps the first occurrence across all notes. For example, a note
                    // with audio and an image followed by a task note gives [RECORDING, PHOTO,
                    // CHECKLIST].
                    actions.addAll(containerSize)
                }
                (collector as FlowCollector<Any?>).emit(actions.distinct())
            }
            // Kind 15 (the offer text from the product details) is in the build in BillingController.
            else -> {
                // A false value is ignored. For true, a back stack of more than one entry moves
                // the task to the background; otherwise the activity is finished. Both calls are
                // skipped when state is null.
                val back = value as Boolean
                if (back) {
                    val backStackEntryCount = (collector as ScreenNavigator).backStackSize()
                    val context = state as FragmentActivity?
                    if (backStackEntryCount > 1) {
                        context?.moveTaskToBack(true)
                    } else {
                        context?.finish()
                    }
                }
            }
        }
    }
}
