/*
 * Runs one queued call on a worker thread. The thread is renamed after the redacted URL and the
 * call runs under its timeout. The response or failure goes to the callback, then the client's
 * dispatcher is told the call has finished.
 */
package unnamed

import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs an enqueued [call] on a dispatcher thread and reports the outcome to
 * [responseCallback], then tells the dispatcher the call has finished.
 */
class AsyncCall(
    val call: RealCall,
    val responseCallback: ResponseCallback,
) : Runnable {
    @Volatile
    var callsPerHost = AtomicInteger(0)

    override fun run() {
        val name = "OkHttp ${call.request.url.redact()}"
        val currentThread = Thread.currentThread()
        val oldName = currentThread.name
        currentThread.name = name
        try {
            call.timeout.enter()
            var signalledCallback = false
            try {
                val response = call.fetchResponse()
                // Set before onResponse, so an IOException thrown by the callback itself is logged
                // instead of being reported as a second failure.
                signalledCallback = true
                responseCallback.onResponse(call, response)
            } catch (e: IOException) {
                if (signalledCallback) {
                    Logger2.log("Callback failure for ${RealCall.describe(call)}", 4, e)
                } else {
                    responseCallback.onFailure(call, e)
                }
            } catch (t: Throwable) {
                call.cancel()
                if (!signalledCallback) {
                    val canceledException = IOException("canceled due to $t")
                    // The original throwable is attached as suppressed and is still rethrown after
                    // the callback.
                    ThrowableUtils.addSuppressed(canceledException, t)
                    responseCallback.onFailure(call, canceledException)
                }
                throw t
            } finally {
                // Runs on every exit from the inner try, so the dispatcher learns of completion on
                // success, on failure and on rethrow.
                call.client.dispatcher.finished(this)
            }
        } finally {
            currentThread.name = oldName
        }
    }
}
