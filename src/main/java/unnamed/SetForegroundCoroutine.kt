/*
 * Suspends until the worker yields its ForegroundInfo, then passes it to completer.b.i.
 */
package unnamed

import androidx.work.CoroutineWorker

internal suspend fun setForegroundCoroutine(
    completer: w62,
    worker: CoroutineWorker
) {
    val foregroundInfo = worker.getForegroundInfo()
    completer.b.i(foregroundInfo)
}
