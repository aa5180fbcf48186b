/*
 * Saves the note when invoked. If the title, body, task list or selected labels hold anything, it
 * fills a NoteRequest, wraps it in a Dispatcher, starts NoteSyncCoroutine on scope and sets
 * AppOpenFlags.saveRequested. Otherwise it only shows a toast.
 */
package app.notes.ui2

import android.content.Context
import app.common.AppOpenFlags
import app.compose.ComposeUtils
import app.ink.toolbar.Dispatcher
import app.model.NoteType
import app.recorder.ui.Resources2
import app.util.NoteRequest

class SaveNoteAction(
    @JvmField val titleState: U.g_2,
    @JvmField val noteState: Resources2,
    @JvmField val taskList: List<Any?>,
    @JvmField val selectedLabels: List<Any?>,
    @JvmField val context: Context,
    @JvmField val allLabels: List<Any?>,
    @JvmField val noteType: NoteType,
    @JvmField val scope: Ga.A_2
) : va.a_2 {
    override fun invoke(): Any? {
        // Any one non-empty source is enough; a note with no title or body but one task is still
        // saved.
        if (titleState.c().b.length != 0 || !noteState.isEmpty() || !taskList.isEmpty() || !selectedLabels.isEmpty()) {
            val request = NoteRequest(context, 1)
            request.title = titleState.c().b.toString()
            request.note = noteState.getNoteText()
            request.taskList = taskList
            // labels are computed from allLabels and selectedLabels together through ha.m.T0.
            request.labels = ha.m.T0(allLabels, selectedLabels)
            request.type = noteType
            request.message = context.getString(2131821118)

            val dispatcher = Dispatcher(request)
            Ga.D_2.y(scope, null, NoteSyncCoroutine(dispatcher, null), 3)
            AppOpenFlags.saveRequested = true
        } else {
            ComposeUtils.showToast(context, 2131820606)
        }
        return app.util.C_2.a
    }
}
