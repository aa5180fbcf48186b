package app.widget

import app.model.Note
import kotlinx.coroutines.CoroutineScope

class ScheduleCoroutine(
	private val schedule: suspend (Long) -> Unit,
	private val note: Note,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// The scope argument is unused; only the note's id is passed on.
		schedule(note.id)
	}
}
