/*
 * Stores bytes in a ring of pooled segments. Writes fill the tail segment and push a new one when
 * it is full or not owned; reads drain from head and recycle emptied segments to SegmentPool.
 * Every write and read adjusts size so that it matches the unread bytes in the ring. The Source
 * and sink methods move data by copying through temporary arrays.
 */
package unnamed

import java.io.EOFException
import java.nio.charset.Charset

/**
 * Bytes held in a circular list of [BufferSegment]s taken from and returned to [SegmentPool]
 * (okio `Buffer`). It is its own source and sink.
 */
class Buffer : Source, BufferedSink {
    @JvmField
    var head: BufferSegment? = null

    @JvmField
    var size: Long = 0L

    override val buffer: Buffer
        get() = this

    /** The tail segment, with room for at least [minimumCapacity] bytes. */
    private fun writableSegment(minimumCapacity: Int): BufferSegment {
        val first = head
        if (first == null) {
            val segment = SegmentPool.take()
            segment.next = segment
            segment.prev = segment
            head = segment
            return segment
        }
        // head.prev is the tail of the ring. A new segment is pushed when the tail lacks room or
        // is not owned; for example, tail.limit 8100 with minimumCapacity 100 gives 8200, which is
        // more than 8192.
        val tail = first.prev!!
        if (tail.limit + minimumCapacity > 8192 || !tail.owner) {
            val segment = SegmentPool.take()
            tail.push(segment)
            return segment
        }
        return tail
    }

    fun write(source: ByteArray, offset: Int, byteCount: Int): Buffer {
        Util.checkOffsetAndCount(source.size.toLong(), offset.toLong(), byteCount.toLong())
        var pos = offset
        val end = offset + byteCount
        // Copies in pieces no larger than the tail's free space. For example, 10000 bytes written
        // into an empty buffer fill one segment with 8192 bytes and a second with 1808.
        while (pos < end) {
            val tail = writableSegment(1)
            val toCopy = minOf(end - pos, 8192 - tail.limit)
            System.arraycopy(source, pos, tail.data, tail.limit, toCopy)
            pos += toCopy
            tail.limit += toCopy
        }
        size += byteCount.toLong()
        return this
    }

    fun writeUtf8(string: String): Buffer = writeString(string, 0, string.length, Charsets.UTF_8)

    fun writeString(string: String, beginIndex: Int, endIndex: Int, charset: Charset): Buffer {
        val bytes = string.substring(beginIndex, endIndex).toByteArray(charset)
        return write(bytes, 0, bytes.size)
    }

    /** Removes and returns the first [byteCount] bytes. */
    fun readByteArray(byteCount: Long = size): ByteArray {
        if (byteCount > size) throw EOFException()
        val result = ByteArray(byteCount.toInt())
        var offset = 0
        // Exhausted segments are unlinked and recycled. For example, reading 9000 bytes with 8092
        // in head copies those, recycles head, then copies 908 from the next segment.
        while (offset < result.size) {
            val segment = head!!
            val toCopy = minOf(result.size - offset, segment.limit - segment.pos)
            System.arraycopy(segment.data, segment.pos, result, offset, toCopy)
            offset += toCopy
            segment.pos += toCopy
            if (segment.pos == segment.limit) {
                head = segment.pop()
                SegmentPool.recycle(segment)
            }
        }
        size -= byteCount
        return result
    }

    /** Copies [byteCount] bytes starting at [offset] to [out], leaving this buffer unchanged. */
    fun copyTo(out: Buffer, offset: Long, byteCount: Long): Buffer {
        Util.checkOffsetAndCount(size, offset, byteCount)
        var skip = offset
        var remaining = byteCount
        var segment = head
        // Whole segments are skipped until offset falls inside one. Only the first copied piece
        // starts mid-segment, because skip resets to 0 after it.
        while (remaining > 0L && segment != null) {
            val length = (segment.limit - segment.pos).toLong()
            if (skip >= length) {
                skip -= length
            } else {
                val start = segment.pos + skip.toInt()
                val toCopy = minOf(remaining, length - skip).toInt()
                out.write(segment.data, start, toCopy)
                remaining -= toCopy
                skip = 0L
            }
            segment = segment.next
        }
        return this
    }

    fun clear() {
        readByteArray(size)
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        // -1 marks an empty source. A byteCount larger than size moves only the bytes there are.
        if (size == 0L) return -1L
        val count = minOf(byteCount, size)
        val bytes = readByteArray(count)
        sink.write(bytes, 0, bytes.size)
        return count
    }

    override fun write(source: Buffer, byteCount: Long) {
        // Reading from itself while appending would consume the bytes being written. A source
        // shorter than byteCount throws EOFException from readByteArray.
        require(source !== this) { "source == this" }
        val bytes = source.readByteArray(byteCount)
        write(bytes, 0, bytes.size)
    }

    override fun emitCompleteSegments(): BufferedSink = this

    override fun writeAll(source: Source): Long {
        var total = 0L
        while (true) {
            // Keeps pulling up to 8192 bytes per call until the source returns -1, adding each
            // count to the total.
            val read = source.read(this, 8192L)
            if (read == -1L) return total
            total += read
        }
    }

    override fun timeout(): Timeout = Timeout.NONE

    override fun flush() {}

    override fun close() {}

    override fun toString(): String = "[size=$size]"
}
