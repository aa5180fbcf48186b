package app.widget

import app.schedule.ScheduledTime
import kotlinx.coroutines.CoroutineScope

class ScheduleCoroutine(
	private val schedule: suspend (Long) -> Unit,
	private val time: ScheduledTime,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// The scope argument is unused; only the scheduled milliseconds are passed on.
		schedule(time.millis)
	}
}
