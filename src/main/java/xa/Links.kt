/*
 * Provides three standalone helpers: one opens a link through any app that handles a view intent,
 * and two guard push and pop on a Voyager navigator.
 */
package xa

import android.content.Intent
import android.net.Uri
import app.ui.ResourceContextHolder
import cafe.adriel.voyager.core.screen.Screen
import cafe.adriel.voyager.navigator.Navigator

// BaseDecoder.openUrl, pushIfNotSameScreen and popIfCurrent on their own (BaseDecoder.kt stays
// out of the build).

fun openUrl(host: ResourceContextHolder, url: String) {
    // Any failure while starting the activity, such as no app handling the intent, is
    // dropped without notice.
    try {
        val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
        host.context.startActivity(intent)
    } catch (e: Exception) {
    }
}

fun pushIfNotSameScreen(navigator: Navigator, screen: Screen) {
    // Only classes are compared, so a screen of the same class with different arguments is
    // not pushed.
    val current = navigator.lastItemOrNull
    // An empty stack always pushes.
    if (current != null && current.javaClass == screen.javaClass) {
        return
    }
    navigator.push(screen)
}

fun popIfCurrent(navigator: Navigator, screen: Screen) {
    val current = navigator.lastItemOrNull
    // Keys are compared, so a different instance with the same key still pops. On an empty stack
    // the null never equals a key, so nothing pops.
    if (current?.key == screen.key) {
        navigator.pop()
    }
}
