/*
 * Formats instants for display in Compose, using the time zone from a composition local and the
 * first locale of the configuration. Callers can override the zone by providing timeZoneLocal.
 * formatTimestamp builds a "date, time" string that omits the year when the instant is less than a
 * whole year away from now. It uses a 24-hour or 12-hour clock to match the device setting.
 */
package app.ui

import android.text.format.DateFormat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalContext

import androidx.compose.runtime.compositionLocalOf

import java.time.format.DateTimeFormatter
import java.util.Locale

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaInstant
import kotlinx.datetime.toJavaZoneId
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.yearsUntil

val timeZoneLocal: ProvidableCompositionLocal<TimeZone> =
    compositionLocalOf { TimeZone.currentSystemDefault() }

@Composable
fun formatDateTime(instant: Instant, pattern: String): String {
    val context = LocalContext.current
    // The default locale is used only when the configuration's locale list yields null at index 0.
    val locale = context.resources.configuration.locales[0] ?: Locale.getDefault()
    return DateTimeFormatter.ofPattern(pattern, locale)
        .withZone(timeZoneLocal.current.toJavaZoneId())
        .format(instant.toJavaInstant())
}

@Composable
fun formatTimestamp(instant: Instant): String {
    val now = Clock.System.now()
    val timeZone = timeZoneLocal.current
    val context = LocalContext.current
    // yearsUntil counts whole years between the two dates, not calendar years. An instant eleven
    // months in the past across a new year therefore gives 0 and is shown without its year.
    val differenceInYears =
        now.toLocalDateTime(timeZone).date.yearsUntil(instant.toLocalDateTime(timeZone).date)
    val is24Hour = DateFormat.is24HourFormat(context)

    val datePart = if (differenceInYears == 0) {
        formatDateTime(instant, "dd MMM")
    } else {
        formatDateTime(instant, "dd MMM yy")
    }
    // Hours use HH:mm when the device uses 24-hour time, and hh:mm followed by AM/PM otherwise.
    val timePart = formatDateTime(instant, if (is24Hour) "HH:mm" else "hh:mm a")

    return "$datePart, $timePart"
}
