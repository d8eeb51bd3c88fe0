/*
 * Adapts two kinds of byte destination to the Sink interface, chosen by the kind value that each
 * secondary constructor fixes. Kind 0 forwards close, flush and write to another sink while an
 * AsyncTimeout watches each delegated call. Kind 1 copies buffer segments straight into an
 * OutputStream and checks a plain Timeout between chunks. Writes read from the source Buffer's
 * head segment onward, and a kind-1 write consumes from that buffer the bytes it writes.
 */
package unnamed

import java.io.IOException
import java.io.OutputStream

/**
 * target and other hold different things per kind: for 0 they are the timeout and the wrapped
 * sink, and for 1 the stream and the timeout.
 */
class WrappingSink private constructor(
    val kind: Int,
    val target: Any,
    val other: Any
) : Sink {

    // secondary constructor #1
    constructor(out: java.io.OutputStream, timeout: Timeout) : this(1, out, timeout)

    // secondary constructor #2
    constructor(timeout: AsyncSinkTimeout, sink: WrappingSink) : this(0, timeout, sink)

    override fun close() {
        val target = this.target
        when (kind) {
            0 -> {
                val sink = other as Sink
                val asyncTimeout = (target as AsyncTimeout)
                // enter starts the watchdog before the delegated call and exit stops it, with true
                // from exit meaning the deadline passed during the call. In that case an
                // IOException becomes the timeout exception with the IOException as cause, and any
                // other failure still exits before propagating.
                asyncTimeout.enter()
                try {
                    try {
                        sink.close()
                    } catch (e: IOException) {
                        throw if (asyncTimeout.exit()) asyncTimeout.newTimeoutException(e) else e
                    }
                } catch (e: Throwable) {
                    asyncTimeout.exit()
                    throw e
                }
                // A call that succeeded but ran past the deadline is still reported as a timeout,
                // with no cause.
                if (asyncTimeout.exit()) throw asyncTimeout.newTimeoutException(null)
            }
            else -> {
                val out = (target as java.io.OutputStream)
                out.close()
            }
        }
    }

    override fun flush() {
        val target = this.target
        when (kind) {
            0 -> {
                val sink = other as Sink
                val asyncTimeout = (target as AsyncTimeout)
                // The same enter/exit bracket as close, around the delegated flush.
                asyncTimeout.enter()
                try {
                    try {
                        sink.flush()
                    } catch (e: IOException) {
                        throw if (asyncTimeout.exit()) asyncTimeout.newTimeoutException(e) else e
                    }
                } catch (e: Throwable) {
                    asyncTimeout.exit()
                    throw e
                }
                if (asyncTimeout.exit()) throw asyncTimeout.newTimeoutException(null)
            }
            else -> {
                val out = (target as java.io.OutputStream)
                out.flush()
            }
        }
    }

    override fun write(source: Buffer, byteCount: Long) {
        val target = this.target
        val other = this.other
        when (kind) {
            0 -> {
                // Rejects a byteCount that is negative or larger than the buffer's size before
                // anything is written.
                Util.checkOffsetAndCount(source.size, 0L, byteCount)
                var remaining = byteCount
                while (remaining > 0L) {
                    // Gather up to 64 KiB worth of segments per timed write
                    var seg = source.head!!
                    var toCopy = 0L
                    // Whole segments are summed until the total reaches 64 KiB or covers what
                    // remains, so one timed write can exceed 65536 bytes when a segment straddles
                    // the limit. With 100000 bytes left in 8192-byte segments, eight segments give
                    // exactly 65536, and the rest goes in later passes.
                    while (toCopy < 65536L) {
                        val delta = (seg.limit - seg.pos)
                        toCopy += delta.toLong()
                        if (toCopy >= remaining) {
                            toCopy = remaining
                            break
                        }
                        seg = seg.next!!
                    }
                    val sink = other as Sink
                    val asyncTimeout = (target as AsyncTimeout)
                    asyncTimeout.enter()
                    try {
                        try {
                            sink.write(source, toCopy)
                        } catch (e: IOException) {
                            throw if (asyncTimeout.exit()) asyncTimeout.newTimeoutException(e) else e
                        }
                    } catch (e: Throwable) {
                        asyncTimeout.exit()
                        throw e
                    }
                    if (asyncTimeout.exit()) throw asyncTimeout.newTimeoutException(null)
                    // remaining shrinks by the amount handed to the wrapped sink, so the loop ends
                    // after the last chunk.
                    remaining -= toCopy
                }
            }
            else -> {
                Util.checkOffsetAndCount(source.size, 0L, byteCount)
                var remaining = byteCount
                while (remaining > 0L) {
                    (other as Timeout).throwIfReached()
                    val head = source.head!!
                    // Each pass writes at most one segment's readable bytes. With 10000 bytes left
                    // and 8192 in the head, n is 8192, then 1808 on the next pass.
                    val n = minOf(remaining, (head.limit - head.pos).toLong()).toInt()
                    (target as java.io.OutputStream).write(head.data, head.pos, n)
                    head.pos += n
                    source.size -= n.toLong()
                    remaining -= n.toLong()
                    // A drained head segment is unlinked and returned to the pool, so the head
                    // always has unread bytes for the next pass.
                    if (head.pos == head.limit) {
                        source.head = head.pop()
                        SegmentPool.recycle(head)
                    }
                }
            }
        }
    }

    /**
     * Returns whichever object holds the timeout for this kind.
     */
    override fun timeout(): Timeout = when (kind) {
        0 -> target as AsyncTimeout
        else -> other as Timeout
    }

    override fun toString(): String = when (kind) {
        0 -> "AsyncTimeout.sink($other)"
        else -> "sink($target)"
    }
}
