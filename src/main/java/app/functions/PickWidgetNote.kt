/*
 * Casts its untyped fields at call time. The receiver becomes a Context for the toast, first
 * becomes a CoroutineScope, and second becomes a suspend function of a Long, which
 * ScheduleCoroutine runs with the picked note. An empty note is refused with a toast, and any
 * other note launches the update in the picker's scope.
 */
package app.functions

import android.content.Context
import app.model.Note
import app.toast.showToast
import app.widget.ScheduleCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The widget picker's tap on a note (LambdaDispatcher's kind 15): [receiver] is the context,
 * [first] the picker's scope and [second] the update that puts the note's id in the widget.
 */
class PickWidgetNote(
    @JvmField val receiver: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        // The argument must be a Note; anything else throws ClassCastException.
        val note = p1 as Note
        // Only a note with empty title, empty content and no tasks gets the toast. A
        // whitespace-only title still counts as content and is scheduled.
        if (note.title.length == 0 && note.content.length == 0 && note.taskList.isEmpty()) {
            showToast(receiver as Context, 2131821104)
        } else {
            @Suppress("UNCHECKED_CAST")
            (first as CoroutineScope).launch(block = ScheduleCoroutine(second as suspend (Long) -> Unit, note))
        }
        return Unit
    }
}
