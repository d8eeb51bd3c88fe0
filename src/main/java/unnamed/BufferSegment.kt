/*
 * Holds one fixed 8192-byte chunk of a buffer, with readable bytes between pos and limit, linked
 * into a circular doubly linked list through next and prev. Segments made by the no-argument
 * constructor own their array and can receive writes. Copies made by sharedCopy point at the same
 * array, so the original is flagged shared and writeTo then refuses to compact it. writeTo moves
 * bytes into a sink segment and slides the sink's unread bytes to the front when its tail lacks
 * room.
 */
package unnamed

class BufferSegment {
    @JvmField
    var next: BufferSegment? = null
    @JvmField
    var prev: BufferSegment? = null
    @JvmField
    val data: ByteArray
    @JvmField
    val owner: Boolean
    @JvmField
    var shared = false
    @JvmField
    var pos = 0
    @JvmField
    var limit = 0

    constructor() {
        this.data = ByteArray(8192)
        this.owner = true
        this.shared = false
    }

    constructor(data: ByteArray, pos: Int, limit: Int, shared: Boolean) {
        this.data = data
        this.pos = pos
        this.limit = limit
        this.shared = shared
        this.owner = false
    }

    /**
     * Unlinks this segment and returns its successor, or null when it was the only segment in the
     * ring; prev and next must both be set or the !! calls throw.
     */
    fun pop(): BufferSegment? {
        val result = if (this.next === this) null else this.next
        this.prev!!.next = this.next
        this.next!!.prev = this.prev
        this.next = null
        this.prev = null
        return result
    }

    /**
     * Inserts the given segment directly after this one, which must already be linked into a ring.
     */
    fun push(bufferSegment: BufferSegment) {
        bufferSegment.prev = this
        bufferSegment.next = this.next
        this.next!!.prev = bufferSegment
        this.next = bufferSegment
    }

    fun sharedCopy(): BufferSegment {
        this.shared = true
        return BufferSegment(this.data, this.pos, this.limit, true)
    }

    fun writeTo(sink: BufferSegment, i: Int) {
        if (!sink.owner) {
            throw IllegalStateException("only owner can write".toString())
        }
        val sinkLimit = sink.limit
        val newLimit = sinkLimit + i
        val sinkData = sink.data
        // Example: sink pos 100, limit 8000 and i 200 give 8200; 8200 - 100 fits in 8192, so the
        // bytes shift, limit becomes 7900 and then 8100 after the write. With pos 0 the same write
        // throws.
        if (newLimit > 8192) {
            if (sink.shared) {
                throw IllegalArgumentException()
            }
            val sinkPos = sink.pos
            if (newLimit - sinkPos > 8192) {
                throw IllegalArgumentException()
            }
            // Shift the sink's unread bytes to the front to make room.
            ArrayCopies.copy(sinkData, 0, sinkPos, sinkData, sinkLimit)
            sink.limit -= sink.pos
            sink.pos = 0
        }
        ArrayCopies.copy(this.data, sink.limit, this.pos, sinkData, this.pos + i)
        sink.limit += i
        this.pos += i
    }
}
