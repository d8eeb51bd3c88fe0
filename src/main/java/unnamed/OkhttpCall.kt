package unnamed

import java.io.IOException
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.internal.concurrent.Task

/** The client of okhttp's call copies: the served OkHttpClient plus a dispatcher of async calls. */
class HttpClient(@JvmField val okHttpClient: OkHttpClient = OkHttpClient()) {
    @JvmField
    val dispatcher = Dispatcher()

    val cookieJar: CookieJar
        get() = okHttpClient.cookieJar

    class Dispatcher {
        private val runningCalls = ArrayDeque<AsyncCall>()

        fun enqueue(call: AsyncCall, executor: java.util.concurrent.Executor) {
            synchronized(this) { runningCalls.add(call) }
            executor.execute(call)
        }

        fun finished(call: AsyncCall) {
            synchronized(this) { runningCalls.remove(call) }
        }
    }
}

/** One HTTP call of [request], run through the served client. */
class RealCall(@JvmField val client: HttpClient, @JvmField val request: Request) {
    @JvmField
    val timeout = AsyncTimeout()

    @Volatile
    private var call: okhttp3.Call? = null

    @Volatile
    var canceled = false
        private set

    @Throws(IOException::class)
    fun fetchResponse(): Response {
        val next = client.okHttpClient.newCall(request)
        call = next
        if (canceled) next.cancel()
        return next.execute()
    }

    fun cancel() {
        canceled = true
        call?.cancel()
    }

    companion object {
        @JvmStatic
        fun describe(call: RealCall): String =
            (if (call.canceled) "canceled " else "") + "call to " + call.request.url.redact()
    }
}

interface ResponseCallback {
    fun onResponse(call: RealCall, response: Response)

    fun onFailure(call: RealCall, e: IOException)
}

object ThrowableUtils {
    @JvmStatic
    fun addSuppressed(e: Throwable, suppressed: Throwable) {
        e.addSuppressed(suppressed)
    }
}

/** A pooled connection: the calls carried on it and its idle state. */
class RealConnection(@JvmField val route: Route) {
    @JvmField
    val calls: MutableList<Reference<RealCall>> = ArrayList()

    @JvmField
    var noNewExchanges = false

    @JvmField
    var idleAtNs = Long.MAX_VALUE
}

val okhttp3.Address.host: String
    get() = url.host

/** A call carried by a connection, with the stack trace of where it was made. */
class CallReference(referent: RealCall, @JvmField val callStackTrace: Any?) : WeakReference<RealCall>(referent)

/** The pool's cleanup: prunes leaked calls from every connection. */
class CleanupTask(private val pool: ConnectionPool, name: String, kind: Int) : Task(name, true) {
    override fun runOnce(): Long {
        val now = System.nanoTime()
        for (connection in pool.connections) {
            synchronized(connection) { pool.pruneLeakedCalls(connection, now) }
        }
        return -1L
    }
}
