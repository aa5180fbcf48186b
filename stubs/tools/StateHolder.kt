// Stand-in for the drawing library's tool state (the library is not served): the brushes, the one
// in use, and changes to it (colour, size), which its place in the list keeps.
package tools

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import brush.BrushModifier

class StateHolder(brushes: List<BrushModifier>) {
    val brushes = mutableStateListOf<BrushModifier>().apply { addAll(brushes) }

    @JvmField
    val currentBrushState: MutableState<BrushModifier> = mutableStateOf(brushes.first())

    val currentBrush: BrushModifier
        get() = currentBrushState.value

    fun updateCurrentBrush(update: (BrushModifier) -> Any?) {
        val old = currentBrushState.value
        val brush = update(old) as BrushModifier
        val index = brushes.indexOf(old)
        if (index >= 0) brushes[index] = brush
        currentBrushState.value = brush
    }
}
