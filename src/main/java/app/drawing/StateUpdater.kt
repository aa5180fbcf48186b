/*
 * Writes an incoming value into one shared MutableState, with mode choosing the conversion: an
 * IntSize as is or as a float Size, a cast value, or null. Modes 4, 5 and 7, and any mode above
 * 14, write nothing. They instead return checkNotNullEntry applied to the state's value as a
 * LoadingState and the input as a String.
 */
package app.drawing

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import app.entries.checkNotNullEntry
import app.notes.ui.UiState
import notes.state.LoadingState
import text.style.NotesRepository

class StateUpdater(
    val state: MutableState<Any?>,
    val mode: Int,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (mode) {
            0 -> {
                val size = value as IntSize
                state.value = size
            }
            1 -> {
                val size = value as IntSize
                // toSize copies the integer dimensions into floats, so IntSize(300, 200) becomes
                // Size(300f, 200f).
                state.value = size.toSize()
            }
            2 -> {
                state.value = (value as x0.u_2).a()
            }
            3 -> {
                state.value = value as NotesRepository
            }
            4 -> return checkNotNullEntry(state.value as LoadingState, value as String)
            5 -> return checkNotNullEntry(state.value as LoadingState, value as String)
            6 -> state.value = value as Boolean
            7 -> return checkNotNullEntry(state.value as LoadingState, value as String)
            8 -> state.value = value as Int?
            9 -> state.value = value as Boolean
            10 -> state.value = value as UiState?
            11 -> state.value = value as Boolean
            // Clears the state whatever value is passed.
            12 -> state.value = null
            13 -> state.value = (value as x0.u_2).a()
            14 -> state.value = value as NotesRepository
            else -> return checkNotNullEntry(state.value as LoadingState, value as String)
        }
        return Unit
    }
}
