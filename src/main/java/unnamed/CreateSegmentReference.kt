/*
 * Builds a new SemaphoreSegment from an id and previous segment, passing 0 as third argument.
 */
package unnamed

object CreateSegmentReference : (Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        val segment: SemaphoreSegment = SemaphoreSegment(id, prev, 0)
        return segment
    }
}
