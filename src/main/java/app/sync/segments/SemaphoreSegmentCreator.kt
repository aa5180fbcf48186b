/*
 * Builds each new SemaphoreSegment from the given id and previous segment, with 0.
 */
package app.sync.segments

internal object SemaphoreSegmentCreator : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
        override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
            return SemaphoreSegment(id, prev, 0)
        }
    }
