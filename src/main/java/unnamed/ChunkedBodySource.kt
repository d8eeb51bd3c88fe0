/*
 * Reads an HTTP/1.1 chunked response body from the connection's source, returning no more than the
 * bytes left in the current chunk on each read. bytesRemaining is -1 before the first chunk header
 * and 0 at the end of a chunk, and either value makes the next read parse a new size line. A chunk
 * of size zero ends the body. Its trailer lines are read, stored on the connection and passed to
 * the cookie jar, and then onBodyComplete runs.
 */
package unnamed

import java.net.ProtocolException
import java.util.concurrent.TimeUnit

class ChunkedBodySource constructor(
    val connection: ConnectionStreams,
    val url: HttpUrl
) : ForwardingSource(connection) {
    var bytesRemaining = -1L

    var hasMore = true

    override fun read(sink: Buffer, byteCount: Long): Long {
        require(byteCount >= 0L) { "byteCount < 0: $byteCount" }
        check(!closed) { "closed" }
        if (!hasMore) return -1

        if (bytesRemaining == 0L || bytesRemaining == -1L) {
            // After a chunk's data, the line break that ends it must be consumed before the next
            // size line; the first chunk has none before it.
            if (bytesRemaining != -1L) {
                connection.source.readUtf8LineStrict()
            }
            try {
                // The chunk size is hexadecimal, so "1a;name=v" gives 26 bytes with an allowed
                // extension. Any other text after the digits is rejected.
                bytesRemaining = connection.source.readHexadecimalUnsignedLong()
                val header = connection.source.readUtf8LineStrict().trimEnd()
                if (
                    bytesRemaining < 0L ||
                    header.isNotEmpty() && !header.startsWith(";")
                ) {
                    throw ProtocolException("expected chunk size and optional extensions but was \"$bytesRemaining$header\"")
                }
            } catch (e: NumberFormatException) {
                throw ProtocolException(e.message)
            }
            if (bytesRemaining == 0L) {
                hasMore = false
                val trailerReader = connection.headersReader
                val trailerBuilder = EmojiInitRunnable(25)
                // Read trailer lines until the empty line, counting them against the reader's limit
                while (true) {
                    val line = trailerReader.source.readUtf8LineStrict(trailerReader.headerLimit)
                    // Each line's length is subtracted from the header limit, so long trailers use
                    // up the same budget as headers.
                    trailerReader.headerLimit -= line.length.toLong()
                    if (line.isEmpty()) {
                        connection.trailers = trailerBuilder.build()
                        val client = connection.client as HttpClient
                        HeaderUtils.receiveHeaders(client.cookieJar, url, connection.trailers as HeaderList)
                        onBodyComplete()
                        break
                    }
                    trailerBuilder.addLine(line)
                }
            }
            if (!hasMore) return -1
        }

        // Capping the read at bytesRemaining keeps it from running into the next chunk's size
        // line.
        val read: Long = super.read(sink, kotlin.math.min(byteCount, bytesRemaining))
        if (read == -1L) {
            // When the stream ends in the middle of a chunk, the connection is barred from further
            // exchanges before the error is thrown.
            connection.carrier.noNewExchanges()
            val e = ProtocolException("unexpected end of stream")
            onBodyComplete()
            throw e
        }
        bytesRemaining -= read
        return read
    }

    override fun close() {
        if (closed) return

        // Unread chunks left on the connection would be mixed into the next exchange, so if
        // Timeouts.discard reports false the connection takes no new exchanges.
        if (hasMore && !Timeouts.discard(this, TimeUnit.MILLISECONDS)) {
            connection.carrier.noNewExchanges()
            onBodyComplete()
        }

        closed = true
    }
}
