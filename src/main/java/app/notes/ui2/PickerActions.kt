/*
 * Runs one of many no-argument actions picked by caseIndex, each casting the constructor's
 * receiver to the type its branch expects and acting on it. Most branches make a single call or
 * toggle on a view model or AdPolicy. Case 7 runs a staged save in the view model's coroutine
 * scope, and cases 13 and 14 call into an ImageState's rasmState. Cases 19 and 20 hand focus
 * states to event nodes. A receiver of the wrong type for its case makes invoke throw
 * ClassCastException.
 */
package app.notes.ui2

import androidx.lifecycle.viewModelScope
import app.notes.ui.NoteComposables
import app.preferences.UserPreference
import app.splash2.PrefViewModel
import app.splash2.SplashUiState
import app.ui.AdPolicy
import editor.ImageState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notes.state.Success
import selection.getPrimaryItems
import settings.SettingsViewModel

/**
 * Every constructor argument except caseIndex goes straight to the superclass; caseIndex alone
 * picks the branch in invoke and never changes for this object.
 */
class PickerActions(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseIndex: Int
) : kotlin.jvm.internal.j_2(
    arity,
    flags,
    owner,
    receiver,
    name,
    signature
), Function0<Any> {

    /**
     * Any caseIndex not matched below, 16 included, falls into else and calls
     * AdPolicy.update(false), so such an index still needs an AdPolicy receiver.
     */
    override operator fun invoke(): Any {
        when (caseIndex) {
            0 -> {
                val receiver = this.receiver as NoteViewModel
                receiver.reset()
            }

            1 -> {
                val receiver = this.receiver as NoteViewModel
                // A new ImportNoteJob, built from the view model and null, is launched in the view
                // model's scope, so invoke returns before the import finishes.
                receiver.viewModelScope.launch(block = ImportNoteJob(receiver, null))
            }

            2 -> {
                val receiver = this.receiver as AdPolicy
                // Cases 2, 4, 6, 8, 9, 10, 11, 17, 18 and 21 all make this same call with true.
                receiver.update(true)
            }

            3 -> {
                val receiver = this.receiver as NoteViewModel
                // Each call flips the current value, so repeated calls alternate between true and
                // false.
                receiver.isExpanded.value = !receiver.isExpanded.value
            }

            4 -> {
                val receiver = this.receiver as AdPolicy
                receiver.update(true)
            }

            5 -> {
                val receiver = this.receiver as NoteViewModel
                receiver.isEnabled.value = !receiver.isEnabled.value
                // onEnabledChanged runs after the flip, so it sees the new isEnabled value.
                receiver.onEnabledChanged()
            }

            6 -> {
                val receiver = this.receiver as AdPolicy
                receiver.update(true)
            }

            7 -> {
                val receiver = this.receiver as NoteViewModel
                val saveState = receiver.saveState
                // Only start when no save is running or finished and there is something to save.
                if (saveState.value !is Preparing && saveState.value !is Saving && saveState.value !is Saved && receiver.source != null) {
                    // The state moves through Preparing, Saving and Saved in that order, and all
                    // three fail the guard above, so a call made during or after a save does
                    // nothing.
                    receiver.viewModelScope.launch {
                        // Preparing is set before any suspending work, which closes the guard for
                        // later calls straight away.
                        receiver.setSaveState(Preparing)
                        val item = receiver.buildMediaItem()
                        // The two checks and writeMedia run on the IO dispatcher; if either check
                        // fails the write is skipped, yet the code still moves on to Saving and
                        // the repository save.
                        withContext(Dispatchers.IO) {
                            if (receiver.isReady(item) && receiver.canWrite(item)) {
                                receiver.writeMedia(item)
                            }
                        }
                        receiver.setSaveState(Saving)
                        val createBackup =
                            NoteComposables.wrapInList(item)
                        // The single item reaches the repository as a one-element list, with true
                        // as the second argument.
                        receiver.repository.save(createBackup, true)
                        receiver.setSaveState(Saved)
                    }
                }
            }

            8 -> {
                val receiver = this.receiver as AdPolicy
                receiver.update(true)
            }

            9 -> {
                val receiver = this.receiver as AdPolicy
                receiver.update(true)
            }

            10 -> {
                val receiver = this.receiver as AdPolicy
                receiver.update(true)
            }

            11 -> {
                val receiver = this.receiver as AdPolicy
                receiver.update(true)
            }

            12 -> {
                val prefDataSource = (this.receiver as SettingsViewModel).prefDataSource
                prefDataSource.update(UserPreference(8))
            }

            13 -> {
                val receiver = this.receiver as ImageState
                // runCatching swallows any exception from b, and a null rasmState makes this a
                // no-op.
                runCatching {
                    receiver.rasmState?.b()
                }
            }

            14 -> {
                val receiver = this.receiver as ImageState
                runCatching {
                    val rasmState = receiver.rasmState ?: return@runCatching
                    val history = rasmState.c
                    // An empty history.c throws here, but runCatching catches the exception, so a
                    // redo with nothing to redo ends silently and invoke still returns Unit.
                    if ((history.c as ArrayList<*>).size == 0) {
                        throw IllegalStateException("Can't redo. Call rasmState.canCallRedo() before calling this method.")
                    }
                    val redoStack = history.c as ArrayList<*>
                    // The newest entry is the last in the list; with three entries this removes
                    // index 2.
                    val action = redoStack.removeAt(redoStack.size - 1) as T8.a_2
                    val context = rasmState.a
                    val mutableExtraBitmap = action.a(context)
                    // The action's result for context is passed together with history.b to
                    // history.x, and only then do action.b and rasmState.a run.
                    history.x(history.b as ArrayList<*>, mutableExtraBitmap)
                    action.b(context)
                    rasmState.a()
                }
            }

            15 -> {
                val receiver = this.receiver as PrefViewModel
                val prefDataSource = receiver.prefDataSource
                // The preference is written before the UI state changes.
                prefDataSource.update(UserPreference(5))
                val uiState = receiver.uiState
                // Only a SplashUiState is replaced, by a copy with isValid set to true and its
                // other fields carried over; any other value stays as it is.
                when (val stateValue = uiState.value) {
                    is SplashUiState -> uiState.value = SplashUiState(
                        stateValue.isLoading,
                        stateValue.content,
                        isValid = true,
                        stateValue.error
                    )
                }
            }

            // Kind 16 (select all or none) is app.notes.NotesViewModel's toggleAllSelected.

            17 -> {
                val receiver = this.receiver as AdPolicy
                receiver.update(true)
            }

            18 -> {
                val receiver = this.receiver as AdPolicy
                receiver.update(true)
            }

            19 -> {
                val receiver = this.receiver as x0.g_2
                // receiver.c supplies the target; when it is null, every node held in eventNodes
                // is set Inactive.
                val target = receiver.c.invoke()
                val targetNodes = receiver.d
                val eventNodes = receiver.e
                if (target == null) {
                    // Every slot of the set whose metadata byte is below 0x80 holds a node.
                    val digium = eventNodes.b
                    val metadata = eventNodes.a
                    val i = metadata.size - 2
                    if (i >= 0) {
                        var temp = 0
                        while (true) {
                            var slot = metadata[temp]
                            // When this mask test fails, the whole group of eight slots is skipped
                            // at once.
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // For temp < i, (temp - i).inv() is non-negative and the shift
                                // gives 0, so count is 8; in the last group temp equals i, the inv
                                // is -1, the shift gives 1, and count is 7.
                                val count = 8 - (temp - i).inv().ushr(31)
                                for (slotIndex in 0 until count) {
                                    if ((slot and 0xFFL) < 128L) {
                                        (digium[(temp shl 3) + slotIndex] as x0.e_2).F0(
                                            x0.u_2.Inactive
                                        )
                                    }
                                    // This brings the next slot's metadata byte into the low eight
                                    // bits.
                                    slot = slot shr 8
                                }
                                // Only the last group is shorter than 8, so a short count ends the
                                // scan.
                                if (count != 8) {
                                    break
                                }
                            }
                            if (temp == i) {
                                break
                            }
                            temp++
                        }
                    }
                } else if (target.n) {
                    // V0 runs on the target when targetNodes.c accepts it, before U0 reads the
                    // target's state.
                    if (targetNodes.c(target)) {
                        target.V0()
                    }

                    val focusState = target.U0()
                    if (!target.a_5.n) {
                        O0.a_2.b("visitAncestors called on an unattached node")
                    }

                    var node: s0.q_2? = target.a_5
                    var layoutNode: R0.I_2? = R0.f_2.x(target)
                    var i = 0

                    // Walk up the ancestors and hand each pending event node its new state.
                    while (layoutNode != null) {
                        // A layout node whose flags share no bit with 0x1400 is passed over
                        // without walking its chain of nodes.
                        if (((layoutNode.F.f as s0.q_2).d and 0x1400) != 0) {
                            while (node != null) {
                                val current = node
                                val flags = current.c
                                // i counts the matching nodes with bit 0x400 set, from the target
                                // upward; while i is at most 1 a node gets the target's own state,
                                // and after that every later node gets ActiveParent.
                                if ((flags and 0x1400) != 0) {
                                    if ((flags and 0x400) != 0) {
                                        ++i
                                    }

                                    if (current is x0.e_2 && eventNodes.c(current)) {
                                        if (i <= 1) {
                                            current.F0(focusState)
                                        } else {
                                            current.F0(
                                                x0.u_2.ActiveParent
                                            )
                                        }

                                        // Only nodes that eventNodes.c accepts are updated, and
                                        // eventNodes.l is then called with that same node.
                                        eventNodes.l(current)
                                    }
                                }

                                node = current.e
                            }
                        }

                        // v() steps to the next layout node up; null ends the walk, and otherwise
                        // the next chain starts from that node's F.e.
                        layoutNode = layoutNode.v()
                        node = layoutNode?.F?.e as R0.A0_2?
                    }

                    // Nodes not reached above become Inactive.
                    val elements = eventNodes.b
                    val metadata = eventNodes.a
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var slot = metadata[index]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val count = 8 - (index - lastIndex).inv().ushr(31)
                                for (slotIndex in 0 until count) {
                                    if ((slot and 0xFFL) < 128L) {
                                        (elements[(index shl 3) + slotIndex] as x0.e_2).F0(
                                            x0.u_2.Inactive
                                        )
                                    }
                                    slot = slot shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                }
                // These four steps run on every path, including a null target or a target whose n
                // is false, and they finish by setting f to false.
                receiver.b.invoke()
                targetNodes.b()
                eventNodes.b()
                receiver.f = false
            }

            20 -> {
                val receiver = this.receiver as x0.j_2
                val focusedNode = receiver.l_2
                val rootNode = receiver.f
                // receiver.c runs when nothing is focused or when the root's U0 reports Inactive;
                // in every other case the branch does nothing.
                if (focusedNode == null || rootNode.U0() == x0.u_2.Inactive) {
                    receiver.c.invoke()
                }
            }

            21 -> {
                val receiver = this.receiver as AdPolicy
                receiver.update(true)
            }

            else -> {
                val receiver = this.receiver as AdPolicy
                // Every matched AdPolicy case passes true, while this fallback passes false.
                receiver.update(false)
            }
        }

        // invoke always returns Unit, even when a coroutine it launched is still running.
        return Unit
    }
}
