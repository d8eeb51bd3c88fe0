/*
 * Event loop bound to one owner thread; wakeThread unparks that thread, but only when called from
 * another thread.
 */
package unnamed

import java.util.concurrent.locks.LockSupport
import kotlin.coroutines.CoroutineContext

class BlockingEventLoop(
    context: CoroutineContext,
    val ownerThread: Thread,
    val resumeTarget: EventLoop?
) : EventLoopBase(context, true) {

    override fun wakeThread(result: Any?) {
        if (Thread.currentThread() != ownerThread) {
            LockSupport.unpark(ownerThread)
        }
    }
}
