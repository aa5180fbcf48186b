package extensions

import androidx.compose.ui.Modifier

/** Appends [other] only when [condition] holds. */
fun Modifier.thenIf(condition: Boolean, other: Modifier): Modifier = if (condition) then(other) else this
