/*
 * Keeps pooled connections in a concurrent queue, with a fixed limit of five idle connections and
 * a keep-alive of five units of the given time unit. A cleanup task is built on a queue from the
 * task runner.
 */
package unnamed

import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit

class ConnectionPool(taskRunner: TaskRunner, timeUnit: TimeUnit) {
    val maxIdleConnections: Int = 5

    val keepAliveDurationNs = timeUnit.toNanos(5)

    val taskQueue = taskRunner.newQueue()

    val cleanupTask: CleanupTask = CleanupTask(this, PreferenceHelper.concat(StringBuilder(), Util.clientName, " ConnectionPool"), 1)

    val connections = ConcurrentLinkedQueue<RealConnection>()

    /**
     * Walks the connection's call references and steps past only the live ones. Each cleared
     * reference is logged as a leak and removed, so i stays put, and it bars new exchanges on the
     * connection. Returns the number of references left. When the last one is removed, idleAtNs is
     * set one keep-alive duration before now and 0 is returned at once.
     */
    fun pruneLeakedCalls(connection: RealConnection, now: Long): Int {
        val empty = Util.empty
        val references = connection.calls
        var i = 0
        while (i < references.size) {
            val reference = references[i]
            if (reference.get() != null) {
                i++;
                continue
            }
            val callReference = reference as CallReference
            val message = "A connection to ${connection.route.address.host} was leaked. Did you forget to close a response body?"
            val platform = Logger2.instance
            Logger2.instance.logLeak(message, callReference.callStackTrace);
            references.removeAt(i)
            connection.noNewExchanges = true
            if (references.isEmpty()) {
                connection.idleAtNs = now - keepAliveDurationNs
                return 0
            }
        }
        return references.size
    }
}
