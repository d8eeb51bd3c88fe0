/*
 * Runs one deferred call, picked by kind, on arguments held in five untyped slots, so that a
 * single Runnable type can be posted for unrelated jobs. Callers must fill first through fifth in
 * the order the chosen branch casts them. A mismatch throws ClassCastException when run is called,
 * not at construction. Most branches just forward the five values to a static method. Kind 2 does
 * its own blocking work: it fetches a JSON key set over HTTP and hands the result back to a
 * waiting thread through a shared ObjectRef, lock and Condition.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.webkit.WebView
import android.widget.FrameLayout
import com.applovin.impl.mediation.MediationServiceImpl
import com.inmobi.media.N1
import com.inmobi.media.S1
import com.inmobi.media.T1
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.locks.Condition
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import org.json.JSONObject

// Runs one of several deferred calls, chosen by kind, with the stored arguments.
class DispatchRunnable(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val kind: Int
) : Runnable {


    override fun run() {
        // Kinds 0 through 5 each have their own branch, and every other value, negatives included,
        // falls through to else.
        when (kind) {
            0 -> {
                val errorCode = first as ErrorCode2
                val impressionId = second as String
                val errorMessage = third as String
                val logLevel = fourth as String
                val eventId = fifth as String

                // Arguments reach logMetric in slot order: code, impression id, message, level,
                // event id.
                VungleMetricLogger.logMetric(
                    errorCode,
                    impressionId,
                    errorMessage,
                    logLevel,
                    eventId
                )
            }
            1 -> {
                val service = first as MediationServiceImpl
                val parameters = second as com.applovin.impl.ie
                val adapter = third as com.applovin.impl.mediation.g
                val activity = fourth as Activity
                val listener = fifth as com.applovin.impl.mediation.ads.a.a_2

                MediationServiceImpl.f(
                    service,
                    parameters,
                    adapter,
                    activity,
                    listener
                )
            }

            2 -> {
                val url = first as URL
                val kid = second as String
                @Suppress("UNCHECKED_CAST")
                val result = third as Ref.ObjectRef<String?>
                val lock = fourth as ReentrantLock
                val condition = fifth as Condition

                // Fetches the key set, stores the entry for kid and wakes the waiting thread.
                val connection = url.openConnection() as HttpURLConnection
                // A failure while reading or parsing lands in the catch and leaves result.element
                // untouched, so the waiter sees whatever the caller stored there before.
                try {
                    val body = connection.inputStream.bufferedReader().readText()
                    connection.inputStream.close()
                    // If the key set has no entry for kid, optString returns its default rather
                    // than null.
                    result.element = JSONObject(body).optString(kid)
                } catch (e: Exception) {
                    Log.d(OpenIdKeyLoader::class.java.name, e.message ?: "Error getting public key")
                } finally {
                    connection.disconnect()
                    // Signalling runs in finally so the waiting thread wakes on success and on
                    // failure alike. The lock is taken first because Condition.signal requires the
                    // caller to hold it.
                    lock.withLock { condition.signal() }
                }
            }

            3 -> {
                val target = first as S1
                val request = second as N1
                val handler = third as Handler
                val listener = fourth as T1
                val webView = fifth as WebView

                S1.a(
                    target,
                    request,
                    handler,
                    listener,
                    webView
                )
            }

            4 -> {
                val context = first as Context
                val id = second as String
                val loader = third as BackgroundLoader
                val request = fourth as LoadRequest
                val lazyValue = fifth as LazyValue<*>

                BackgroundLoader.load(
                    context,
                    id,
                    loader,
                    request,
                    lazyValue
                )
            }

            5 -> {
                val service = first as com.applovin.impl.ma
                val name = second as String
                val entry = third as com.applovin.impl.la
                val json = fifth as JSONObject

                // Only the fourth slot is passed through uncast, so any type is accepted there.
                com.applovin.impl.ma.a(
                    service,
                    name,
                    entry,
                    fourth,
                    json
                )
            }

            else -> {
                val helper = first as com.applovin.impl.y4
                val view = second as View
                val container = third as FrameLayout
                val observer = fourth as ViewTreeObserver
                val listener = fifth as ViewTreeObserver.OnGlobalLayoutListener

                com.applovin.impl.y4.i(
                    helper,
                    view,
                    container,
                    observer,
                    listener
                )
            }
        }
    }

    /**
     * Takes result before kid but stores kid in second and result in third, matching the order the
     * kind 2 branch casts them. Kind is fixed at 2.
     */
    constructor(
        url: URL,
        result: Ref.ObjectRef<String?>,
        kid: String,
        lock: ReentrantLock,
        condition: Condition
    ) : this(
        url,
        kid,
        result,
        lock,
        condition,
        2
    )
}
