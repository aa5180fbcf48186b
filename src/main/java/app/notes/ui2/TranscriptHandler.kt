/*
 * Takes a transcript string and adds it to the note. Text notes get it appended to the rich text
 * after a newline; other note types get it as a new task item, after which taskCountState is set
 * to taskItems.lastIndex.
 */
package app.notes.ui2

import androidx.compose.runtime.MutableState
import app.model.NoteType
import com.mohamedrejeb.richeditor.model.RichTextState

class TranscriptHandler(
    @JvmField val noteType: NoteType,
    @JvmField val noteState: RichTextState,
    @JvmField val taskController: NoteViewModel,
    @JvmField val taskItems: List<Any?>,
    @JvmField val taskCountState: MutableState<Int>
) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        // The argument must be a String; any other value fails the cast.
        val transcript = o as String
        println("NoteScreenContent :::: onAddTranscript $transcript :::: ")
        if (noteType == NoteType.TEXT) {
            // The transcript is inserted at the end of the current text, on a new line
            val index = noteState.annotatedString.text.length
            val insertText = "\n" + transcript
            noteState.addTextAtIndex(index, insertText)
        } else {
            println("NoteScreenContent :::: onAddTask")
            taskController.addTextItem(transcript)

            // lastIndex is size minus one; with three items in taskItems the state becomes 2, and
            // an empty list gives -1.
            taskCountState.value = taskItems.lastIndex
        }
        return Unit
    }
}
