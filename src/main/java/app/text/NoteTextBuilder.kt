/*
 * Holds one TextFieldValue that the latest setter replaces. build returns it as it is, and before
 * any setter is called it is the empty value.
 */
package app.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

/** A card's text as a text field holds it: a rich text ([setContent]) or a plain value ([setValue]). */
class NoteTextBuilder {
    private var value = TextFieldValue()

    /** The rich text [content], the cursor at its end. */
    fun setContent(content: AnnotatedString) {
        // The cursor at content.length, for example 5 for "Hello", sits after the last character
        // with nothing selected.
        value = TextFieldValue(content, TextRange(content.length))
    }

    fun setValue(value: TextFieldValue) {
        this.value = value
    }

    fun build(): TextFieldValue = value
}
