/*
 * Drives the read side of an HTTP/2 connection by reading the preface and then frames until
 * nextFrame returns false. In finally, it closes the connection with codes that reflect how
 * reading ended, then closes the reader.
 */
package unnamed

import java.io.IOException

class Http2ReaderTask(
    private val connection: Http2Connection,
    private val reader: FrameReader,
) : () -> Unit {
    override fun invoke() {
        // These defaults are kept if a non-IOException escapes, since finally still closes with
        // them.
        var connectionErrorCode: ErrorCode = ErrorCode.INTERNAL_ERROR
        var streamErrorCode: ErrorCode = ErrorCode.INTERNAL_ERROR
        var errorException: IOException? = null
        try {
            reader.readConnectionPreface(this)
            while (reader.nextFrame(false, this)) {
            }
            connectionErrorCode = ErrorCode.NO_ERROR
            streamErrorCode = ErrorCode.CANCEL
        } catch (e: IOException) {
            errorException = e
            connectionErrorCode = ErrorCode.PROTOCOL_ERROR
            streamErrorCode = ErrorCode.PROTOCOL_ERROR
        } finally {
            connection.close(connectionErrorCode, streamErrorCode, errorException)
            IoUtils.closeQuietly(reader)
        }
    }
}
