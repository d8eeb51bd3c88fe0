/*
 * Delegates thread creation to the JDK default factory, then renames each new thread.
 */
package unnamed

import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class NamedThreadFactory(private val name: String) : ThreadFactory {
    private val threadFactory: ThreadFactory = Executors.defaultThreadFactory()
    private val atomicInteger = AtomicInteger(0)

    override fun newThread(r: Runnable): Thread {
        val thread = threadFactory.newThread(r)
        // incrementAndGet runs before use, so the first thread is name-th-1; the atomic counter
        // keeps names unique across concurrent callers.
        thread.name = "$name-th-${atomicInteger.incrementAndGet()}"
        return thread
    }
}
