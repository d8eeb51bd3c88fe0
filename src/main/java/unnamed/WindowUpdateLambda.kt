/*
 * Task that sends an HTTP/2 window update for a stream through the connection's writer; an
 * IOException while writing fails the whole connection instead of propagating.
 */
package unnamed

import java.io.IOException

class WindowUpdateLambda(
    private val connection: Http2Connection,
    private val streamId: Int,
    private val increment: Int
) : () -> Unit
{
    override fun invoke()
    {
        try
        {
            this.connection.writer.windowUpdate(true, streamId, increment)
        }
        catch (e: IOException)
        {
            this.connection.failConnection(e)
        }
    }
}
