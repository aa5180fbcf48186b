package app.flow2

import app.notes.ui2.NoteScreen
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime
import navigation.BackStack

/**
 * The main screen's add-note action (ThemeTextWriter's mode 3): opens a new note dated the given
 * day at the current time of day, or now when no day is given.
 */
class NoteActionHandler(
    private val backStack: BackStack,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val zone = TimeZone.currentSystemDefault()
        val time = (p1 as LocalDate?)?.let { date ->
            date.atTime(time = Clock.System.now().toLocalDateTime(zone).time).toInstant(zone).toEpochMilliseconds()
        }
        backStack.push(NoteScreen(time = time))
    }
}
