/*
 * Runs one of many small handlers, chosen by dispatchId, each time the object is called with one
 * argument. Each branch casts the argument and the receiver to the types that branch expects. It
 * then either changes state on the receiver and returns Unit, or computes a result such as a Page,
 * a Boolean or a Float. The dispatchId and the receiver have to match, because a receiver of the
 * wrong type fails its cast with a ClassCastException on the first call. Any id without its own
 * branch falls through to the last branch, which treats the receiver as a SearchModel.
 */
package app.misc

import A.g_2
import A.m
import android.os.RemoteException
import android.util.Log
import android.view.FocusFinder
import calendar.CalendarModel
import content.ContentLayouts
import data.RecordTask
import data.Repository
import filter.FilterModel
import items.ItemsModel
import kotlin.jvm.internal.j_2
import kotlin.jvm.internal.w_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import main.MainModel
import model.Filter
import model.Group
import model.Item
import model.Link
import model.Record
import model.Request
import model.Section
import model.Tag
import page.Page
import pager.PageSource
import progress.ProgressTracker
import records.RecordsModel
import search.SearchModel
import ui.BoundsPair
import ui.BoundsTracker
import ui.ModelAction
import widget.ContentView

/**
 * The constructor passes its arguments on to j_2 in a different order (arity, flags, owner,
 * receiver, name, signature); dispatchId is kept only for this class's own use.
 */
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchId: Int
) : j_2(arity, flags, owner, receiver, name, signature), (Any?) -> Any? {

    /* Override Function: Implement invoke operator */

    override fun invoke(p1: Any?): Any? {
        // dispatchId is fixed for the life of the object, so every call on one instance runs the
        // same branch.
        return when (dispatchId) {
            0 -> {
                val focused = p1 as Boolean
                val node = receiver as m
                // Gaining focus only calls Y0; losing focus first replays the stored presses and
                // then runs the cleanup calls below.
                if (focused) {
                    node.Y0()
                } else {
                    val interactionSource = node.q
                    val keyPresses = node.B
                    // A coroutine is launched for each stored press only when q is non-null, but
                    // keyPresses.a() and Z0 below run either way.
                    if (interactionSource != null) {
                        // Walks the occupied slots of the hash map's metadata groups
                        val values = keyPresses.c
                        val metadata = keyPresses.a
                        // Each metadata Long holds eight slot bytes; lastIndex is size - 2, so an
                        // array shorter than two entries skips the scan entirely.
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var group = 0
                            while (true) {
                                var slots = metadata[group]
                                // -0x7f7f7f7f7f7f7f80L is 0x8080808080808080
                                if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // For a group before lastIndex, (group - lastIndex).inv() is
                                    // non-negative, so ushr 31 gives 0 and all 8 slots are
                                    // scanned; at lastIndex it is -1, giving 7. With lastIndex =
                                    // 3, groups 0 to 2 scan 8 slots and group 3 scans 7.
                                    val slotCount = 8 - ((group - lastIndex).inv() ushr 31)
                                    for (slot in 0 until slotCount) {
                                        // A low byte under 128 marks a filled slot; its value sits
                                        // at group * 8 + slot, for example group 2, slot 3 reads
                                        // values[19].
                                        if ((slots and 0xffL) < 128L) {
                                            val press = values[(group shl 3) + slot] as G.o_2
                                            node.G0().launch(
                                                block = g_2(node, press, null) as suspend CoroutineScope.() -> Unit
                                            )
                                        }
                                        // Shifting right by 8 brings the next slot byte into the
                                        // low position for the next test.
                                        slots = slots shr 8
                                    }
                                    // Only the last group scans fewer than 8 slots, so this ends
                                    // the walk right after it.
                                    if (slotCount != 8) {
                                        break
                                    }
                                }
                                if (group == lastIndex) {
                                    break
                                }
                                group++
                            }
                        }
                    }
                    keyPresses.a()
                    node.Z0()
                }
                Unit
            }

            1 -> {
                val index = (p1 as Number).toInt()
                val source = receiver as PageSource
                // A result that is not a Page fails the cast here instead of reaching the caller.
                source.get(index) as Page
            }

            2 -> {
                Unit
            }

            3 -> {
                val coordinates = p1 as P0.t_2
                val tracker = receiver as BoundsTracker
                // Either side can arrive first; onChange fires only once both sides are known, and
                // again on every later update of either side.
                tracker.first = coordinates
                val second = tracker.second
                // Example: if only first has been set, no call is made; when second arrives, the
                // branch below reports BoundsPair(first, second).
                if (second != null) tracker.onChange.invoke(BoundsPair(coordinates, second))
                Unit
            }

            4 -> {
                val coordinates = p1 as P0.t_2
                val tracker = receiver as BoundsTracker
                tracker.second = coordinates
                val first = tracker.first
                if (first != null) {
                    tracker.onChange.invoke(BoundsPair(first, coordinates))
                }
                Unit
            }

            5 -> {
                val cause = p1 as Throwable
                val job = receiver as Ga.l0_2
                job.k(cause)
                Unit
            }

            6 -> {
                val keyEvent = (p1 as J0.b_2).a
                val keyInput = receiver as S.Q0_2
                // A key that turns into a code point becomes a one-character commit; any other key
                // is tried as an editing command further down.
                val commit = if (S.s0_2.y(keyEvent)) {
                    keyInput.i.a(keyEvent)?.let { codePoint ->
                        i1.a_2(StringBuilder().appendCodePoint(codePoint).toString(), 1)
                    }
                } else {
                    null
                }
                val preparedSelection = keyInput.f
                val editable = keyInput.d
                // A commit is applied only when the field is editable; otherwise the key is
                // reported as not handled, and commands are not tried.
                if (commit != null) {
                    if (editable) {
                        keyInput.a(listOf(commit))
                        preparedSelection.a = null
                        true
                    } else {
                        false
                    }
                }
                else if (J0.c_2.v0(keyEvent) == 2) {
                    val command = keyInput.j.a(keyEvent)
                    if (command != null && (!command.a || editable)) {
                        // consumed starts as true and is handed to the action; the branch returns
                        // whatever it holds after the action has run.
                        val consumed = w_2()
                        consumed.a = true
                        val action = E.h_2(command, keyInput, consumed, 10)
                        val layout = keyInput.a.d()
                        val value = keyInput.c
                        val offsetMapping = keyInput.g
                        val selection = Z.P_2(value, offsetMapping, layout, preparedSelection)
                        action.invoke(selection)
                        val text = selection.g
                        // The new value is pushed through k only when the selection or the text
                        // differs from the current value, which avoids emitting an unchanged
                        // state.
                        if (!text.style.L_2.c(selection.f, value.b) || text != value.a) {
                            keyInput.k.invoke(i1.y_2.a(value, text, selection.f, 4))
                        }
                        val undoState = keyInput.h
                        if (undoState != null) {
                            undoState.e = true
                        }
                        consumed.a
                    } else false
                } else false
            }

            7 -> {
                val listener = p1 as () -> Unit
                val view = receiver as S0.y_2
                val listeners = view.u0
                // The listener is added only when f returns a negative value.
                if (listeners.f(listener) < 0) {
                    listeners.a(listener)
                }
                Unit
            }

            8 -> {
                val direction = (p1 as x0.d_2).a
                val view = receiver as S0.y_2
                // Directions 7 and 8 return false without searching. Any other direction that E
                // cannot map throws IllegalStateException with the message "Invalid focus
                // direction".
                if (direction == 7 || direction == 8) false else {
                    val androidDirection = x0.f_2.E(direction) ?: error("Invalid focus direction")
                    val focusDirection = androidDirection.toInt()
                    val focusedBounds = view.E()
                    // When focused bounds exist, the search starts from that rectangle; otherwise
                    // it starts from the view that currently holds Android focus.
                    val focusedRect = focusedBounds?.let(z0.H_2::w)
                    FocusFinder.getInstance()
                        .run {
                            if (focusedRect == null) {
                                findNextFocus(view, view.findFocus(), focusDirection)
                            } else {
                                findNextFocusFromRect(view, focusedRect, focusDirection)
                            }
                        }
                        ?.let { next -> x0.f_2.A(next, focusDirection, focusedRect) } ?: false
                }
            }

            9 -> {
                val invalidatedIds = p1 as Set<Int>
                val tracker = receiver as S2.j_2
                val lock = tracker.e
                // The observers are copied while holding the lock, and the remote calls run after
                // it is released, so a slow call never holds the lock.
                lock.lock()
                val observers = try {
                    tracker.d.values.toList()
                } finally {
                    lock.unlock()
                }
                for (observer in observers) {
                    val tableIds = observer.b
                    // Example: ids [4, 7] with names ["a", "b"] and invalidated {7} give {"b"}; a
                    // single watched id reuses the ready-made set d instead of building one.
                    val tables: Set<String> = when (tableIds.size) {
                        0 -> emptySet()
                        1 -> if (invalidatedIds.contains(tableIds[0])) {
                            observer.d
                        } else {
                            emptySet()
                        }

                        else -> buildSet {
                            tableIds.forEachIndexed { index, tableId ->
                                if (invalidatedIds.contains(tableId)) {
                                    add(observer.c[index])
                                }
                            }
                        }
                    }
                    if (tables.isEmpty()) {
                        continue
                    }
                    val invalidationObserver = observer.a
                    val client = (invalidationObserver.b as S2.n_2)
                    // Clients whose flag e is set are skipped, as are observers with no affected
                    // tables.
                    if (client.e.get()) {
                        continue
                    }
                    // A RemoteException is logged with the tag ROOM and the loop goes on to the
                    // remaining observers.
                    try {
                        val service = client.g
                        if (service != null) {
                            service.d(client.f, tables.toTypedArray())
                        }
                    } catch (e: RemoteException) {
                        Log.w("ROOM", "Cannot broadcast invalidation", e)
                    }
                }
                Unit
            }

            10 -> {
                val view = receiver as ContentView
                // The layout is rebuilt from the current content before invalidate, so the next
                // draw uses the new layout.
                view.contentLayout = ContentLayouts.create(view.content)
                view.invalidate()
                Unit
            }

            11 -> {
                val imeAction = (p1 as i1.j_2).a
                V.v0_2.W0(receiver as V.v0_2, imeAction)
                Unit
            }

            12 -> {
                val item = p1 as Item
                val screen = receiver as ItemsModel
                // Items are sent with action code 12 and sections with code 13; branches 18 and 19
                // send the same codes.
                screen.actions.dispatch(ModelAction(item, 12))
                Unit
            }

            13 -> {
                val section = p1 as Section
                val screen = receiver as ItemsModel
                screen.actions.dispatch(ModelAction(section, 13))
                Unit
            }

            14 -> {
                val tag = p1 as Tag
                val screen = receiver as ItemsModel
                val selected = screen.selectedTags
                // The tag's membership is toggled, and refreshSelection then runs in both cases.
                // Tapping a selected tag removes it, and tapping an unselected one adds it.
                if (selected.contains(tag)) {
                    selected.remove(tag)
                } else {
                    selected.add(tag)
                }
                screen.refreshSelection()
                Unit
            }

            15 -> {
                val enabled = p1 as Boolean
                val screen = receiver as ItemsModel
                screen.setEnabled(enabled)
                Unit
            }

            // This branch does the same as branch 15.
            17 -> {
                val enabled = p1 as Boolean
                val screen = receiver as ItemsModel
                screen.setEnabled(enabled)
                Unit
            }

            18 -> {
                val item = p1 as Item
                val screen = receiver as ItemsModel
                screen.actions.dispatch(ModelAction(item, 12))
                Unit
            }

            19 -> {
                val section = p1 as Section
                val screen = receiver as ItemsModel
                screen.actions.dispatch(ModelAction(section, 13))
                Unit
            }

            20 -> {
                val tag = p1 as Tag
                val screen = receiver as ItemsModel
                val selected = screen.selectedTags
                if (selected.contains(tag)) {
                    selected.remove(tag)
                } else {
                    selected.add(tag)
                }
                screen.refreshSelection()
                Unit
            }

            21 -> {
                val date = p1 as LocalDate
                val calendar = receiver as CalendarModel
                calendar.selectedDate.value = date
                Unit
            }

            22 -> {
                val filter = p1 as Filter
                val filterModel = receiver as FilterModel
                filterModel.activeFilter.value = filter
                Unit
            }

            23 -> {
                val request = p1 as Request
                val mainModel = receiver as MainModel
                // The request is removed from the list that matches its kind's ordinal; an ordinal
                // other than 0 or 1 throws NoWhenBranchMatchedException.
                when (request.kind.ordinal) {
                    0 -> {
                        mainModel.primaryRequests.remove(request)
                    }

                    1 -> {
                        mainModel.secondaryRequests.remove(request)
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                // The request is sent through requestSync only while session is null.
                if (mainModel.session == null) {
                    mainModel.requestSync.send(listOf(request))
                }
                Unit
            }

            24 -> {
                val id = p1 as String
                val tracker = receiver as ProgressTracker
                val progress = tracker.current()
                // Example: done 3 of 4 gives 0.75, and 5 of 4 is clamped to 1. Zero of zero gives
                // NaN, which coerceIn leaves unchanged and takeUnless turns into 0. Any exception
                // during the division also ends as 0.
                val fraction = progress?.run {
                    runCatching {
                        done.toFloat() / total
                    }.getOrNull()
                }?.coerceIn(0f, 1f)?.takeUnless { value -> value.isNaN() } ?: 0f
                // A progress that belongs to a different id reports 0, whatever its fraction.
                if (progress?.id == id) fraction else 0f
            }

            25 -> {
                val link = p1 as Link
                val mainModel = receiver as MainModel
                mainModel.links.remove(link)
                Unit
            }

            26 -> {
                val id = p1 as String
                val tracker = receiver as ProgressTracker
                val progress = tracker.current()
                // This is true only when a progress exists, is active and carries the same id.
                progress != null && progress.active && progress.id == id
            }

            27 -> {
                val group = p1 as Group
                val mainModel = receiver as MainModel
                mainModel.selectedGroup.value = group
                Unit
            }

            28 -> {
                val query = p1 as String
                val search = receiver as SearchModel
                val queryState = search.query
                queryState.value = query
                Unit
            }

            else -> {
                val group = p1 as Group
                val selectedGroup = (receiver as SearchModel).selectedGroup
                selectedGroup.update { group }
                Unit
            }
        }
    }
}
