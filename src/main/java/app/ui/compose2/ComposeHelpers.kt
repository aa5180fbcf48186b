/*
 * Ties a global ad flag to a screen's presence in the composition. The flag is turned off when the
 * effect starts, and back on when the composable leaves or the screen argument changes.
 */
@file:JvmName("ComposeHelpers")

package app.ui.compose2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import app.common.AppOpenFlags
import cafe.adriel.voyager.core.screen.Screen

/** While [screen] is shown, no app-open ad covers it. */
@Composable
fun ShowContent(screen: Screen) {
    DisposableEffect(screen) {
        AppOpenFlags.adsEnabled = false
        onDispose { AppOpenFlags.adsEnabled = true }
    }
}
