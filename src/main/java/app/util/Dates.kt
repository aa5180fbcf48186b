package app.util

import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

/** The day that [instant] falls on in the device's time zone. */
fun toLocalDate(instant: Instant): LocalDate = instant.toLocalDateTime(TimeZone.currentSystemDefault()).date
