/*
 * Small helpers for analytics and mail. trackEvent turns each key and value pair into a text Param
 * and logs one AnalyticsEvent, and ActionButton uses it for a screen view. sendMail builds a
 * mailto intent and tries the preferred app before any other.
 */
package app.ui.compose4

import analytics.Analytics
import analytics.AnalyticsEvent
import analytics.Param
import analytics.AnalyticsHolder
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.ui.AppContextHolder
import app.ui.MailData

/**
 * Logs the event [name] with each pair as a parameter, its value as text (null gives "null").
 */
fun Analytics.trackEvent(name: String, vararg params: Pair<String, Any?>) {
    logEvent(AnalyticsEvent(name, params.map { (key, value) -> Param(key, value.toString()) }))
}

/**
 * Logs a screen_view event for [screenName] (its class is [screenClass], or the name when null),
 * once each time the screen enters composition.
 */
@Composable
fun ActionButton(screenName: String, screenClass: String?) {
    // The cast throws ClassCastException if the logger provided here is not an Analytics.
    val analytics = AnalyticsHolder.logger.current as Analytics
    LaunchedEffect(Unit) {
        // For example, ("SettingsScreen", null) logs screen_name and screen_class both as
        // SettingsScreen.
        analytics.trackEvent("screen_view", "screen_name" to screenName, "screen_class" to (screenClass ?: screenName))
    }
}

/**
 * Opens a new mail with the subject and text of [mail], in the mail app that its package names,
 * else in any mail app.
 */
fun sendMail(activity: AppContextHolder, mail: MailData) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
        .putExtra(Intent.EXTRA_SUBJECT, mail.subject)
        .putExtra(Intent.EXTRA_TEXT, mail.text)
    try {
        // Only a copy gets the package, so the fallback intent below stays unrestricted.
        // ACTION_SENDTO with mailto: is answered only by mail handlers.
        activity.context.startActivity(Intent(intent).setPackage(mail.packageName))
    } catch (e: ActivityNotFoundException) {
        try {
            // If no mail app exists at all, this second failure is swallowed and nothing opens.
            activity.context.startActivity(intent)
        } catch (ignored: ActivityNotFoundException) {
        }
    }
}
