/*
 * Factory for SemaphoreSegment that builds one from the id and previous segment, passing 0.
 */
package app.sync.segments

internal object SegmentCreator : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
