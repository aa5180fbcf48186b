// Joins the names that the calendar code imports from the calendar library's later layout
// (core.YearMonth, LocalDate.now(), yearMonth of a kotlinx date) to the served calendar 2.5.0,
// which works on java.time.
package com.kizitonwose.calendar.core

import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

typealias YearMonth = java.time.YearMonth

/**
 * Today's date in the device's current zone, so near midnight it can differ from the UTC date.
 */
fun LocalDate.Companion.now(): LocalDate = Clock.System.todayIn(TimeZone.currentSystemDefault())

/**
 * monthNumber runs 1 to 12, as YearMonth.of expects, so month 3 stays month 3.
 */
val LocalDate.yearMonth: YearMonth get() = YearMonth.of(year, monthNumber)
