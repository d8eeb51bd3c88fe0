/*
 * One shared single-thread executor runs background tasks in submission order.
 */
package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object AppExecutors {
    val backgroundExecutor: ExecutorService = Executors.newSingleThreadExecutor()
}
