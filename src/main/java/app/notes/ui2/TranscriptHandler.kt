package app.notes.ui2

import app.drawable.IconPaths
import app.model.NoteType
import app.recorder.ui.Resources2
import app.util.StringBuilders

/**
 * Receives a transcript string. Text notes get it appended to the text, and other note types get
 * it added as a task.
 */
class TranscriptHandler(
    @JvmField val noteType: NoteType,
    @JvmField val noteState: Resources2,
    @JvmField val taskController: NoteModelHolder,
    @JvmField val taskItems: List<Any?>,
    @JvmField val taskCountState: g0.X_2
) : va.c_2 {
    override fun invoke(o: Any?): Any? {
        val transcript = o as String
        println("NoteScreenContent :::: onAddTranscript $transcript :::: ")
        if (noteType == NoteType.TEXT) {
            // The transcript is inserted at the end of the current text, on a new line
            val index = noteState.getTextValue().a.b.length
            val insertText = "\n" + transcript
            require(index >= 0) { "The index must be non-negative." }
            require(index <= noteState.getTextValue().a.b.length) {
                "The index must be within the text bounds. The text length is ${noteState.getTextValue().a.b.length}, but the index is $index."
            }
            val beforeText = noteState.getTextValue().a.b.substring(0, index)
            val afterText = noteState.getTextValue().a.b.substring(text.style.L_2.f(noteState.getTextValue().b))
            val newText = IconPaths.concat(beforeText, insertText, afterText)
            val builder = StringBuilders.builder(
                "NoteScreenContent :::: RichTextState :::: addTextAtIndex :::: newText :::: ",
                newText, "  :::::: before ::::: ", beforeText, " :::: after :::: "
            ).append(afterText).append("  ::::: ")
            val currentValue = noteState.getTextValue()
            val logCursor = insertText.length + index
            // Computes the same value later passed to setTextValue, but only for logging.
            val message = builder.append(i1.y_2.b(currentValue, newText, V7.b_2.a(logCursor, logCursor), 4).a.b).toString()
            println(message)
            val previousValue = noteState.getTextValue()
            // Cursor lands right after the inserted text. For text "abc" and transcript "hi",
            // insertText is "\nhi", so the cursor is 3 + 3 = 6.
            val cursor = insertText.length + index
            noteState.setTextValue(
                i1.y_2.b(
                    previousValue,
                    newText,
                    V7.b_2.a(cursor, cursor),
                    4
                )
            )
        } else {
            // The cast throws ClassCastException when taskController is any other NoteModelHolder.
            println("NoteScreenContent :::: onAddTask")
            (taskController as NoteViewModel).addTask(transcript)

            taskCountState.setValue(ha.n_2.o0(taskItems))
        }
        return app.util.C_2.a
    }
}
