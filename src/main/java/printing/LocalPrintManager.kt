package printing

import android.print.PrintManager
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The print service that MainActivity provides to its screens, null where there is none.
 */
val LocalPrintManager = staticCompositionLocalOf<PrintManager?> { null }
