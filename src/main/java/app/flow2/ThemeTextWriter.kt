/*
 * Turns a callback argument into a navigation step on the Voyager navigator, with mode deciding
 * what the argument means. Most modes cast it to a Note and open NoteScreen for it. Mode 3 takes
 * an optional date, and mode 5 opens WidgetScreen. A cast throws ClassCastException when the
 * argument's type does not match the mode.
 */
package app.flow2

import app.model.Note
import app.notes.ui2.NoteScreen
import app.widget.WidgetScreen
import cafe.adriel.voyager.navigator.Navigator
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import routing.pushIfChanged

class ThemeTextWriter(
    private val backStack: Navigator,
    private val mode:Int
) : (kotlin.Any?) -> kotlin.Unit {
    override fun invoke(p1: kotlin.Any?) {
        when(mode){
            0 -> backStack.pushIfChanged(
                NoteScreen(
                    p1 as Note
                )
            )
            // Unlike the other modes, this one calls push directly instead of pushIfChanged.
            1 -> backStack.push(
                NoteScreen(
                    p1 as Note
                )
            )
            2 -> backStack.pushIfChanged(
                NoteScreen(
                    p1 as Note
                )
            )
            3 -> {
                // A null date leaves ts null, so NoteScreen receives no time.
                val cal = p1 as LocalDate?
                val ts = cal?.let { date ->
                    val zone = TimeZone.currentSystemDefault()
                    // The chosen day is combined with the current wall-clock time in the system
                    // zone. The result is that day at the present hour and minute, converted to
                    // epoch milliseconds.
                    date.atTime(time = Clock.System.now().toLocalDateTime(zone).time).toInstant(zone)
                        .toEpochMilliseconds()
                }
                backStack.pushIfChanged(
                    NoteScreen(
                        time = ts
                    )
                )
            }
            4 -> backStack.pushIfChanged(
                NoteScreen(
                    p1 as Note
                )
            )
            5 -> {
                // The Boolean is only type-checked and never used. Any non-Boolean argument throws
                // before navigation.
                p1 as Boolean
                backStack.pushIfChanged(
                    WidgetScreen()
                )
            }
            else -> backStack.pushIfChanged(
                NoteScreen(
                    p1 as Note
                )
            )
        }
    }
}
