package unnamed

import java.util.concurrent.atomic.AtomicReference

object SegmentPool {
    /** The number of bytes we maintain in the pool for a single thread. */
    private const val MAX_SIZE = 64 * 1024 // 64 KiB.

    /** A sentinel segment indicating the pool is unavailable. */
    val EMPTY_SEGMENT = BufferSegment(ByteArray(0), 0, 0, false)

    /** The number of hash buckets in the pool. Used to distribute lock contention. */
    val stripeCount: Int

    /** A hash bucket of free segments. */
    val stripes: Array<AtomicReference<BufferSegment?>>

    init {
        // Stripe count needs to be power of 2. This calculates the next that is at least as big as the number of cores in the system.
        val parallelism = Runtime.getRuntime().availableProcessors() * 2 - 1
        // This gives the largest power of two not above 2n-1, which is at least n. For example, 6
        // cores give 11 and then 8 stripes.
        val highest = Integer.highestOneBit(parallelism)
        stripeCount = highest
        stripes = Array(stripeCount) { AtomicReference<BufferSegment?>() }
    }

    /** Returns a segment for the caller's use. */
    fun take(): BufferSegment {
        // The mask works only because stripeCount is a power of two. With 8 stripes, thread id 13
        // maps to stripe 5.
        val stripesIndex = (Thread.currentThread().id and (stripeCount - 1).toLong()).toInt()
        val stripe = stripes[stripesIndex]
        // Swapping in EMPTY_SEGMENT holds the stripe while the head is popped. Callers that see it
        // back off.
        val first = stripe.getAndSet(EMPTY_SEGMENT)
        if (first === EMPTY_SEGMENT) {
            // Another caller holds this stripe. Create a new segment.
            return BufferSegment()
        }
        if (first == null) {
            // The pool was empty. Release the stripe and create a new segment.
            stripe.set(null)
            return BufferSegment()
        }
        stripe.set(first.next)
        first.next = null
        first.limit = 0
        return first
    }

    /** Returns a segment to the pool. */
    fun recycle(segment: BufferSegment) {
        require(segment.next == null && segment.prev == null) { "Failed requirement." }
        if (segment.shared) {
            return  // This segment cannot be recycled.
        }
        val stripesIndex = (Thread.currentThread().id and (stripeCount - 1).toLong()).toInt()
        val stripe = stripes[stripesIndex]
        val first = stripe.get()
        if (first === EMPTY_SEGMENT) {
            return  // A caller is currently taking. Give up.
        }
        val firstLimit = first?.limit ?: 0
        // The head's limit holds the stripe's pooled byte count, so this stops at 8 segments.
        if (firstLimit >= MAX_SIZE) {
            return  // Pool has as much capacity as we want.
        }
        segment.next = first
        segment.pos = 0
        // Each segment counts as 8192 bytes, so the third segment in a stripe stores 24576. take()
        // resets this to 0.
        segment.limit = firstLimit + 8192
        while (true) {
            // A failed compareAndSet is retried only while the head is still first. If another
            // thread moved the head, the segment is dropped.
            if (stripe.compareAndSet(first, segment)) return
            val current = stripe.get()
            if (current !== first) {
                segment.next = null
                return
            }
        }
    }
}
