/*
 * Sends a message to Android's debug log, tag DebugLogger.
 */
package unnamed

import android.util.Log

object DebugLogger {
    fun log(message: String) {
        Log.d("DebugLogger", message)
    }
}
