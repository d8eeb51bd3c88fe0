package unnamed

import java.io.Closeable
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.internal.http2.PushObserver

/** An HTTP/2 connection as okhttp's connection copies use it: its writer, streams and settings. */
class Http2Connection(
    @JvmField val connectionName: String,
    @JvmField val writer: Http2Writer,
    @JvmField val listener: ct1,
) : Closeable {
    @JvmField
    var peerSettings: Settings = Settings()

    @JvmField
    val streams: MutableMap<Int, Http2Stream> = LinkedHashMap()

    /** Ids of pushed streams whose requests are still awaited. */
    @JvmField
    val currentPushRequests: MutableSet<Int> = LinkedHashSet()

    /** Told of pushed streams that are reset. */
    @JvmField
    val resetListener: PushObserver = PushObserver.CANCEL

    @JvmField
    val settingsListenerQueue = ListenerQueue(connectionName)

    /** R8's names of [writer] and [currentPushRequests]. */
    val A: Http2Writer
        get() = writer
    val C: MutableSet<Int>
        get() = currentPushRequests

    fun failConnection(e: IOException?) {
        close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
    }

    /** Sends GOAWAY with [connectionCode], closes every stream with [streamCode], then the writer. */
    fun close(connectionCode: ErrorCode, streamCode: ErrorCode, cause: IOException?) {
        try {
            writer.goAway(connectionCode)
        } catch (_: IOException) {
        }
        val toClose = synchronized(this) {
            streams.values.toList().also { streams.clear() }
        }
        for (stream in toClose) {
            try {
                stream.close(streamCode, cause)
            } catch (_: IOException) {
            }
        }
        IoUtils.closeQuietly(writer)
        settingsListenerQueue.shutdown()
    }

    override fun close() {
        close(ErrorCode.NO_ERROR, ErrorCode.CANCEL, null)
    }

    /** Runs listener tasks one after another on a daemon thread. */
    class ListenerQueue(name: String) {
        private val executor: ExecutorService =
            Executors.newSingleThreadExecutor(NamedDaemonThreadFactory("$name listener", true))

        fun execute(name: String, task: () -> Any?) {
            if (executor.isShutdown) return
            executor.execute { task() }
        }

        fun shutdown() {
            executor.shutdown()
        }
    }
}

typealias Http2Session = Http2Connection
typealias kt1 = Http2Connection

/** Writes HTTP/2 frames through the served okhttp frame writer. */
class Http2Writer(sink: okio.BufferedSink, client: Boolean) : Closeable {
    private val delegate = okhttp3.internal.http2.Http2Writer(sink, client)

    fun applySettings(settings: Settings) {
        delegate.applyAndAckSettings(settings)
    }

    fun resetStream(streamId: Int, errorCode: ErrorCode) {
        delegate.rstStream(streamId, errorCode)
    }

    /** R8's name of [resetStream]. */
    fun h(streamId: Int, errorCode: ErrorCode) {
        resetStream(streamId, errorCode)
    }

    fun windowUpdate(flush: Boolean, streamId: Int, increment: Int) {
        delegate.windowUpdate(streamId, increment.toLong())
        if (flush) delegate.flush()
    }

    fun goAway(errorCode: ErrorCode) {
        delegate.goAway(0, errorCode, ByteArray(0))
    }

    override fun close() {
        delegate.close()
    }
}

/** One stream of an [Http2Connection] and its flow-control window. */
class Http2Stream(@JvmField val id: Int, @JvmField val connection: Http2Connection) {
    @JvmField
    var windowBytes = 0L

    /** Resets the stream with [errorCode] and drops it from its connection. */
    fun close(errorCode: ErrorCode, cause: IOException?) {
        synchronized(connection) { connection.streams.remove(id) }
        connection.writer.resetStream(id, errorCode)
    }

    /** R8's name of [close]. */
    fun c(errorCode: ErrorCode, cause: IOException?) {
        close(errorCode, cause)
    }
}

typealias rt1 = Http2Stream
typealias Http2StreamHandle = Http2Stream

/** Hears of new streams and changed settings of a connection (okhttp `Http2Connection.Listener`). */
abstract class ct1 {
    /** A new stream was opened by the peer (R8's name of onStream). */
    open fun d(stream: rt1) {}

    fun onStream(stream: Http2Stream) {
        d(stream)
    }

    open fun onSettings(connection: Http2Connection, settings: Settings) {}
}

/** Reads HTTP/2 frames and hands them to a handler. */
interface FrameReader : Closeable {
    fun readConnectionPreface(handler: Any)

    /** False at the end of the stream. */
    fun nextFrame(requireSettings: Boolean, handler: Any): Boolean
}

/** The reader side of a connection. */
class ReaderRunnable(@JvmField val connection: Http2Connection)

typealias ConnectionTask = SwitchLambda2

object IoUtils {
    fun closeQuietly(closeable: Closeable) {
        try {
            closeable.close()
        } catch (e: RuntimeException) {
            throw e
        } catch (_: Exception) {
        }
    }
}
