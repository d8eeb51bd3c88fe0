package unnamed

import java.io.Closeable
import java.nio.charset.Charset
import okhttp3.CookieJar
import okhttp3.Cookie
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okio.buffer

/** The streams of an HTTP/1 exchange that a body source reads from (okhttp `Http1ExchangeCodec`). */
class ConnectionStreams(
    @JvmField val client: HttpClient?,
    @JvmField val carrier: ExchangeConnection,
    @JvmField val source: BufferedByteSource,
) : Source {
    @JvmField
    val headersReader = HeaderReader(source)

    /** The trailers read after a chunked body, once it is complete. */
    @JvmField
    var trailers: HeaderList? = null

    override fun read(sink: Buffer, byteCount: Long): Long = source.read(sink, byteCount)

    override fun timeout(): Timeout = source.timeout()

    override fun close() {
        source.close()
    }
}

/** Reads header lines, counting them against [headerLimit] (okhttp `HeadersReader`). */
class HeaderReader(@JvmField val source: BufferedByteSource) {
    @JvmField
    var headerLimit: Long = 256L * 1024L
}

/** The connection an exchange runs on. */
interface ExchangeConnection {
    /** Keeps the connection from carrying further exchanges. */
    fun noNewExchanges()
}

object HeaderUtils {
    /** Hands the cookies of [headers] to [cookieJar]. */
    fun receiveHeaders(cookieJar: CookieJar, url: HttpUrl, headers: HeaderList) {
        if (cookieJar === CookieJar.NO_COOKIES) return
        val cookies = Cookie.parseAll(url, headers)
        if (cookies.isEmpty()) return
        cookieJar.saveFromResponse(url, cookies)
    }
}

/** A cache entry's streams: index 0 the metadata, index 1 the body. */
class CacheSnapshot(@JvmField val sources: List<DataSource>) : Closeable {
    override fun close() {
        for (source in sources) {
            try {
                source.close()
            } catch (_: Exception) {
            }
        }
    }
}

/** The body stream of a cache entry; closing it closes the entry's snapshot too. */
class SnapshotSource(source: DataSource, private val body: CachedResponseBody) : okio.ForwardingSource(source) {
    override fun close() {
        body.snapshot.close()
        super.close()
    }
}

object SourceBuffers {
    fun buffer(source: DataSource): BufferedReadSource = source.buffer()
}

object ContentTypes {
    fun parse(value: String): ContentType = value.toMediaType()
}

/** A request body (okhttp `RequestBody`). */
abstract class RequestBody2 {
    abstract fun contentType(): MediaType?

    /** -1 when unknown. */
    open fun contentLength(): Long = -1L

    abstract fun writeTo(sink: BufferedSink)
}

/** A request body read from [source], which holds [contentLength] bytes. */
class RequestBody(
    private val source: UpstreamSource,
    private val mediaType: MediaType?,
    private val length: Long,
) : RequestBody2() {
    override fun contentType(): MediaType? = mediaType

    override fun contentLength(): Long = length

    override fun writeTo(sink: BufferedSink) {
        sink.writeAll(source)
    }
}

object MediaTypeUtils {
    /**
     * The charset to encode with and the media type to send: a type without a charset gets
     * "; charset=utf-8" added.
     */
    fun chooseCharset(mediaType: MediaType?): Pair<Charset, MediaType?> {
        if (mediaType == null) return Charsets.UTF_8 to null
        val charset = mediaType.charset() ?: return Charsets.UTF_8 to "$mediaType; charset=utf-8".toMediaTypeOrNull()
        return charset to mediaType
    }
}

/** The file system a request body is read from (okio `FileSystem`). */
interface RequestBodyStore {
    fun metadata(path: FilePath): Metadata

    fun openSource(path: FilePath): Source

    /** [size] is null when unknown. */
    class Metadata(@JvmField val size: Long?)
}

/** A response as Retrofit returns it: the raw response with its parsed body or its error body. */
class ResponseData<T>(
    @JvmField val rawResponse: HttpResponseResult,
    @JvmField val body: T?,
    @JvmField val errorBody: RequestBodyCompanion?,
)
