package unnamed

import android.util.Log

/** The platform log of okhttp's copies (`Platform.get().log`). Levels follow okhttp: 4 INFO, 5 WARN. */
object Logger2 {
    private const val TAG = "OkHttp"

    @JvmStatic
    val instance: Logger2
        get() = this

    @JvmStatic
    fun log(message: String, level: Int, t: Throwable?) {
        if (level == 5) Log.w(TAG, message, t) else Log.i(TAG, message, t)
    }

    /** Reports a leaked call; [stackTrace] is the Throwable recorded where the call was made. */
    fun logLeak(message: String, stackTrace: Any?) {
        log(message + if (stackTrace == null) " To see where this was allocated, set the OkHttpClient logger level to FINE" else "", 5, stackTrace as? Throwable)
    }
}
