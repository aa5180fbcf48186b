package app.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.sheet.SheetController

/** A SheetController kept across recompositions, hidden at first. */
@Composable
fun rememberSheetController(): SheetController = remember { SheetController() }
