package helpers

import notes.state.FilterState
import notes.state.Success

/** True while the loaded list is in selection mode. */
fun isSelectionMode(state: FilterState): Boolean = state is Success && state.isInSelectedMode
