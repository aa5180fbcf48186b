/*
 * Runs one of several unrelated actions, chosen by the integer kind, as a single two-argument
 * function. Each branch casts captured, p1 and p2 to the types it needs, so a caller must pair
 * each kind with matching arguments or the cast throws ClassCastException. The data branches
 * return a search hit, a saved state or a running count. The composable branches draw UI with the
 * Composer passed as p1 and return Unit. Nothing is stored between calls except the two
 * constructor values.
 */
package app.dispatch

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotMutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.text.TextRange
import app.backup.progress.UploadProgress
import app.calendar.model.NoteItem
import app.calendar.ui.NotePreview
import app.drawing.DotCluster
import app.drawing.DrawingState
import app.drawing.GridPoint
import app.model.Media
import app.player.PlaybackController
import app.recorder.ui.Resources2
import app.recorder.ui.Span
import app.recorder.ui.UrlTextStyle
import app.ui.brush.BrushSize
import app.ui.color.TextColorState
import app.ui.compose4.mergeTextStyle
import app.ui.settings.SettingsState
import app.ui.util.animatedVisibility
import app.ui4.BrushSizePicker
import app.ui4.SettingsScreen
import app.util.DrawingCanvas
import app.widget2.ActionWidget
import backup.BackupManager
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.max
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * kind is fixed at construction, so one instance always runs the same branch, and captured is cast
 * again on every call.
 */
class LambdaDispatcher(val captured: Any?, val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Drops the middle argument and keeps only captured and kind.
     */
    constructor(captured: Any?, ignored: Int, kind: Int) : this(captured, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                p1 as CharSequence
                p2 as Int
                // Searches for any of the captured characters, case-sensitively, starting at index
                // p2. It returns the hit index paired with length 1, or null when nothing is
                // found; for "a,b" with [','] and p2 = 0 the result is 1 to 1.
                return p1.indexOfAny(captured as CharArray, p2, false).takeIf { it >= 0 }?.let { it to 1 }
            }
            1 -> {
                p1 as SaverScope
                val mutableState = p2 as MutableState<Any?>
                // Only snapshot-backed states expose the mutation policy that the saved state must
                // carry, so other implementations are rejected.
                if (mutableState !is SnapshotMutableState<*>) {
                    throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")
                }
                return mutableStateOf((captured as Saver<Any?, Any>).run { p1.save(mutableState.value) }, mutableState.policy as SnapshotMutationPolicy<Any?>)
            }
            // 2 (the pattern's drag) is DotDragAction (app/drawing/DotDragAction.kt), in the build.
            3 -> {
                // Works as one fold step over a coroutine context: count is the running number of
                // elements that agree with the collector's own context.
                var count = p1 as Int
                p2 as CoroutineContext.Element

                val key = p2.key
                val collectElement = (captured as SafeCollector<*>).collectContext[key]
                if (key === Job) {
                    val childJob = collectElement as Job?
                    var jobInElementHierarchy: Job? = p2 as Job
                    // Walk up through scope coroutines until the collector's job or another job is reached
                    while (jobInElementHierarchy != null) {
                        // Scope coroutines are passed through to their parent; the walk stops at
                        // the collector's job or at the first job that is not a scope coroutine.
                        if (jobInElementHierarchy === childJob || jobInElementHierarchy !is ScopeCoroutine<*>) break
                        jobInElementHierarchy = jobInElementHierarchy.parent
                    }
                    // Throws IllegalStateException unless the walk ended exactly on the
                    // collector's job, which means the emission came from another coroutine.
                    check(jobInElementHierarchy === childJob) {
                        "Flow invariant is violated:" +
                                "\n\t\tEmission from another coroutine is detected." +
                                "\n\t\tChild of $jobInElementHierarchy, expected child of $childJob." +
                                "\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited." +
                                "\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                    }
                    // A matching job adds to the count only when the collector actually has a job.
                    if (childJob != null) count++
                } else if (p2 !== collectElement) {
                    // A mismatch pins the total to Int.MIN_VALUE, so later increments keep it far
                    // below any real element count for the rest of the fold.
                    count = Int.MIN_VALUE
                } else {
                    count++
                }
                return count
            }
            4 -> {
                // The file is not used; only the float progress reaches the backup manager.
                p1 as File
                p2 as Float
                (captured as BackupManager).resetUploading(UploadProgress(p2, 1), 1)
                return Unit
            }
            5 -> {
                p1 as Composer
                // Renders with the composer passed as p1 and the flags from updateChangedFlags(1);
                // this and the other composable branches always return Unit.
                NotePreview(captured as NoteItem, p1, updateChangedFlags(1))
                return Unit
            }
            6 -> {
                p1 as String
                p2 as String
                (captured as Resources2).apply {
                    // A collapsed selection inserts p1 as linked text at the cursor; otherwise the
                    // selected text is replaced and then linked to p2.
                    if (value.selection.collapsed) {
                        if (p1.isNotEmpty()) {

                            // With no paragraphs the apply block exits early, so neither the spans
                            // nor value change.
                            val startPara = paragraphs.firstOrNull() ?: return@apply
                            val snippetSpans =
                                arrayOf(Span(startPara, null, p1, TextRange.Zero, null, UrlTextStyle(p2), 107))

                            val insertAt = value.selection.start
                            // Takes the span holding the character just before the cursor, which
                            // the new text attaches to.
                            val adj = spanAt(insertAt - 1, false)

                            if (adj == null) {
                                paragraphs.last().spans.addAll(snippetSpans)
                            } else {
                                // Offset of the cursor inside adj, clamped at zero: with adj
                                // starting at 10, text "hello" and cursor 12, before is "he" and
                                // after is "llo".
                                val cutPos = max(0, insertAt - adj.range.start)
                                val before = adj.text.substring(0, cutPos)
                                val after = adj.text.substring(cutPos)

                                // An empty span with no children is reused in place and simply
                                // becomes the link.
                                if (before.length == 0 && after.length == 0 && adj.children.isEmpty()) {
                                    adj.updateText(snippetSpans.first().text)
                                    adj.updateLink(snippetSpans.first().link)
                                } else {
                                    adj.text = before

                                    var shift = 0
                                    // Walking backwards while inserting at index 0 keeps the
                                    // snippet spans in order at the front of adj's children; shift
                                    // sums their lengths.
                                    for (i in snippetSpans.lastIndex downTo 0) {
                                        val child = snippetSpans[i]
                                        child.paragraph = adj.paragraph
                                        child.parent = adj
                                        adj.children.add(0, child)
                                        shift += child.text.length
                                    }

                                    if (after.isNotEmpty()) {
                                        // The tail starts after the inserted text: with cursor 12
                                        // and a four-letter link it covers 16 to 19.
                                        val afterStart = insertAt + shift
                                        val afterSpan =
                                            Span(
                                                adj.paragraph, adj, after, TextRange(afterStart, afterStart + after.length), null, null, 195
                                            )
                                        adj.children.add(1, afterSpan)
                                    } else {

                                        val firstChild = adj.children.firstOrNull()
                                        val secondChild = adj.children.getOrNull(1)

                                        // With nothing after the cursor, the first two children
                                        // merge when their styles match, and the second's children
                                        // move over.
                                        if (firstChild != null && secondChild != null && firstChild.style == secondChild.style) {
                                            firstChild.updateText(firstChild.text + secondChild.text)
                                            firstChild.children.addAll(secondChild.children)
                                            adj.children.removeAt(1)
                                        }

                                        // If adj has no text of its own and only one child, that
                                        // child is folded into adj and its style is merged with
                                        // the snippet's.
                                        if (firstChild != null && adj.text.length == 0 && adj.children.size == 1) {
                                            adj.updateText(firstChild.text)
                                            adj.style = mergeTextStyle(
                                                snippetSpans.first().style, firstChild.style
                                            )
                                            adj.children.clear()
                                            adj.children.addAll(firstChild.children)
                                        }
                                    }
                                }
                            }


                            // The plain text is rebuilt apart from the span tree: "abcd" with the
                            // cursor at 2 and p1 "xy" becomes "abxycd", with the cursor then at 4.
                            val newText = buildString {
                                val first =
                                    value.annotatedString.text.substring(0, value.selection.start)
                                val last =
                                    value.annotatedString.text.substring(value.selection.start)
                                append(first)
                                append(p1)
                                append(last)
                            }



                            value = value.copy(
                                text = newText,
                                selection = (value.selection.start + p1.length)
                                    .let { cursor -> TextRange(cursor, cursor) }
                            )
                        }
                    } else {
                        val range = value.selection
                        if (!range.collapsed) {
                            // The link must cover the replacement, not the old selection:
                            // selecting 5 to 8 and typing "hello" gives delta 2 and a link over 5
                            // to 10.
                            val delta = p1.length - (range.end - range.start)
                            val linkRange =
                                TextRange(range.start, range.end + delta)

                            replaceText(
                                range = value.selection, replacement = p1,
                            )
                            applyLink(linkRange, p2)
                        }
                    }
                }
                return Unit
            }
            7 -> {
                val media = p1 as Media
                p2 as Int
                // A target inside the last 1 000 of media.duration restarts at 0: with duration 60
                // 000, a seek to 59 500 becomes 0.
                val newPos = if (p2 < media.duration - 1_000) p2 else 0
                (captured as PlaybackController).apply {
                    // Any exception from seekTo is swallowed, and the state update below is then
                    // skipped.
                    runCatching {
                        player.seekTo(newPos)
                        // The state write is locked on the controller; when there is no current
                        // state, state becomes null.
                        synchronized(this) {
                            val active = currentState()
                            state =
                                active?.copy(position = newPos)
                        }
                    }
                }
                return Unit
            }
            8 -> {
                p1 as Composer
                DrawingCanvas(captured as DrawingState, p1, updateChangedFlags(1))
                return Unit
            }
            9 -> {
                p1 as Composer
                animatedVisibility(captured as TextColorState, p1, updateChangedFlags(1))
                return Unit
            }
            10 -> {
                p1 as Composer
                SettingsScreen(captured as SettingsState, p1, updateChangedFlags(1))
                return Unit
            }
            11 -> {
                p1 as Composer
                BrushSizePicker(captured as BrushSize, p1, updateChangedFlags(1))
                return Unit
            }
            else -> {
                // Any kind not matched above, including negative ones, runs the captured widget's
                // Content with the composer.
                p1 as Composer
                (captured as ActionWidget).Content(updateChangedFlags(1), p1)
                return Unit
            }
        }
    }
}
