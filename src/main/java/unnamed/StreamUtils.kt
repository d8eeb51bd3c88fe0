package unnamed

import java.io.IOException
import java.util.concurrent.TimeUnit

object StreamUtils {
    /** Reads the whole stream as UTF-8 text. */
    fun readFully(input: java.io.InputStream): String = input.bufferedReader().readText()

    /** Closes [closeable], logging [message] if that fails. */
    fun closeOrLog(closeable: java.io.Closeable?, message: String) {
        try {
            closeable?.close()
        } catch (e: IOException) {
            android.util.Log.e("FirebaseCrashlytics", message, e)
        }
    }

    /** Reads [source] to its end and drops the bytes; false if that failed. */
    fun discard(source: Source, timeUnit: TimeUnit): Boolean = try {
        val skipped = Buffer()
        while (source.read(skipped, 8192L) != -1L) {
            skipped.clear()
        }
        true
    } catch (_: IOException) {
        false
    }
}

typealias Timeouts = StreamUtils
