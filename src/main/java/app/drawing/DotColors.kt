package app.drawing

import androidx.compose.ui.graphics.Color

/** The colour of the pattern dots that are not selected. */
class DotColors(val dotColor: Color)
