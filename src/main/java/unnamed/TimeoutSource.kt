package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit

// Copies every chunk read from the upstream source into the cache sink; a failed read or an
// incomplete discard on close aborts the cache write.
class TimeoutSource(val source: UpstreamSource, val cancelHandler: Canceler, sink: BufferedSinkImpl) :
    Source {
    var closed: Boolean = false
    val sourceBuffer: BufferedSink = sink

    @Throws(IOException::class)
    override fun close() {
        // The closed flag makes abort or cache close happen at most once. A failed discard aborts
        // the cache write before the upstream closes.
        if (!closed && !StreamUtils.discard(this, TimeUnit.MILLISECONDS)) {
            closed = true
            cancelHandler.abort()
        }
        source.close()
    }

    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead: Long = try {
            source.read(sink, byteCount)
        } catch (e: IOException) {
            if (!closed) {
                closed = true
                cancelHandler.abort()
            }
            throw e
        }
        // End of stream closes the cache sink, which completes the cached copy.
        if (bytesRead == -1L) {
            if (!closed) {
                closed = true
                sourceBuffer.close()
            }
            return -1L
        }
        // The bytes just read sit at the end of sink, so copy from size - bytesRead. With 100
        // bytes buffered after reading 30, this copies offsets 70 to 99.
        sink.copyTo(sourceBuffer.buffer, sink.size - bytesRead, bytesRead)
        sourceBuffer.emitCompleteSegments()
        return bytesRead
    }

    override fun timeout(): Timeout {
        return source.timeout()
    }
}
