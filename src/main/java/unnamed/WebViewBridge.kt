package unnamed

import android.util.Log
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executor

/** Sends the ad SDK's tracking requests. */
class WebViewBridge {
    /** Requests [url] on [executor]; a failure is only logged. */
    fun sendTpat(url: String, executor: Executor) {
        executor.execute {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                try {
                    connection.responseCode
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                Log.w("WebViewBridge", "Tracking request failed: $url", e)
            }
        }
    }

    companion object {
        /** Sends [url] from the calling (background) thread. */
        @JvmStatic
        fun dispatch(bridge: WebViewBridge, url: String) = bridge.sendTpat(url, Executor { it.run() })

        /** Sends the tracking [url] of an event of kind [type] from the calling thread. */
        @JvmStatic
        fun postResult(bridge: WebViewBridge, url: String, type: String) = bridge.sendTpat(url, Executor { it.run() })
    }
}
