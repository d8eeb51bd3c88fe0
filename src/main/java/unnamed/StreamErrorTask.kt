/*
 * Stream task run on an Http2Session: mode 0 removes the stream from the session's map while
 * holding the session lock, and any other mode writes a reset with the stored error code.
 */
package unnamed

import java.io.IOException

class StreamErrorTask (

    private val connection: Http2Session,
    private val streamId: Int,
    private val errorCode: StreamErrorCode,
    private val mode: Int

) : () -> Unit {

    override fun invoke() {

        when (mode) {
            0 -> connection.run {
                // fails when no reset listener is set
                resetListener.javaClass
                synchronized(connection) {
                    streams.remove(streamId)
                }
            }
            else -> connection.run {
                try {
                    writer.resetStream(streamId, errorCode)
                } catch (e: IOException) {
                    // A write failure is not limited to this stream, because it fails the whole
                    // connection.
                    failConnection(e)
                }
            }
        }

    }

}
