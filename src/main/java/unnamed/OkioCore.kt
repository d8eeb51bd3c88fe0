package unnamed

import java.io.Closeable
import java.io.Flushable
import java.io.IOException
import java.io.InterruptedIOException
import java.util.concurrent.TimeUnit

/** A stream of bytes read into a [Buffer] (okio `Source`). */
interface Source : Closeable {
    /** Moves up to [byteCount] bytes into [sink]; returns the count moved, or -1 at the end. */
    fun read(sink: Buffer, byteCount: Long): Long

    fun timeout(): Timeout
}

/** A receiver of bytes taken from a [Buffer] (okio `Sink`). */
interface Sink : Closeable, Flushable {
    fun write(source: Buffer, byteCount: Long)

    fun timeout(): Timeout
}

typealias UpstreamSource = Source

/** A sink that keeps its own buffer. */
interface BufferedSink : Sink {
    val buffer: Buffer

    /** Hands the buffer's complete segments on to the underlying sink. */
    fun emitCompleteSegments(): BufferedSink

    /** Reads [source] to its end into this sink; returns the bytes moved. */
    fun writeAll(source: Source): Long
}

typealias BufferedSinkImpl = BufferedSink

/** A source that can read lines and numbers (okio `BufferedSource` as the HTTP/1 codec uses it). */
interface BufferedByteSource : Source {
    fun readUtf8LineStrict(): String

    fun readUtf8LineStrict(limit: Long): String

    fun readHexadecimalUnsignedLong(): Long
}

/** A deadline checked between operations: the thread's interrupt and an optional deadline. */
open class Timeout {
    private var deadlineNanoTime = 0L
    private var hasDeadline = false

    fun deadline(duration: Long, unit: TimeUnit): Timeout {
        hasDeadline = true
        deadlineNanoTime = System.nanoTime() + unit.toNanos(duration)
        return this
    }

    open fun throwIfReached() {
        if (Thread.currentThread().isInterrupted) throw InterruptedIOException("interrupted")
        if (hasDeadline && deadlineNanoTime - System.nanoTime() <= 0) {
            throw InterruptedIOException("deadline reached")
        }
    }

    companion object {
        @JvmField
        val NONE: Timeout = Timeout()
    }
}

/** A timeout measured from [enter] to [exit]; [exit] reports whether it ran out in between. */
open class AsyncTimeout : Timeout() {
    /** 0 means no timeout. */
    var timeoutNanos = 0L
    private var enteredAt = 0L

    fun enter() {
        enteredAt = System.nanoTime()
    }

    fun exit(): Boolean = timeoutNanos > 0L && System.nanoTime() - enteredAt >= timeoutNanos

    fun newTimeoutException(cause: IOException?): IOException {
        val e = InterruptedIOException("timeout")
        if (cause != null) e.initCause(cause)
        return e
    }
}

typealias AsyncSinkTimeout = AsyncTimeout

object ArrayCopies {
    /** Copies src[srcStart, srcEnd) into dest at destPos. */
    fun copy(src: ByteArray, destPos: Int, srcStart: Int, dest: ByteArray, srcEnd: Int) {
        System.arraycopy(src, srcStart, dest, destPos, srcEnd - srcStart)
    }
}
