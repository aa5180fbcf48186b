/*
 * Gives screens AppTheme.colors as a read-only composable shortcut to the current LocalAppColors
 * value, so it returns whatever colours the nearest provider supplies.
 */
package app.theme

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/** The app's colours as the screens read them: AppTheme.colors. */
object AppTheme {
    val colors: AppColors
        @Composable
        @ReadOnlyComposable
        get() = LocalAppColors.current
}
