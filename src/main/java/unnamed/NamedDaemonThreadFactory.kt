/*
 * Thread factory that gives every new thread the same fixed name and the daemon flag chosen at
 * construction.
 */
package unnamed

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(val name: String, val shouldBeDaemon: Boolean) : ThreadFactory {

    override fun newThread(runnable: Runnable?): Thread {
        val thread = Thread(runnable, name)
        thread.isDaemon = shouldBeDaemon
        return thread
    }
}
