/*
 * Cancels the stream with h51.CANCEL after skipping byteCount bytes, then drops streamId from
 * connection.C while holding the connection's lock. An IOException ends the work silently.
 */
package unnamed

import java.io.IOException

// Discards the pushed bytes and cancels the stream.
class SkipAndCancelStream(
    private val connection: kt1,
    private val streamId: Int,
    private val source: az,
    private val byteCount: Int,
    finished: Boolean,
) : (() -> Unit) {
    override fun invoke() {
        try {
            source.skip(byteCount.toLong())
            connection.A.h(streamId, h51.CANCEL)
            synchronized(connection) { connection.C.remove(streamId) }
        } catch (_: IOException) {
        }
    }
}
