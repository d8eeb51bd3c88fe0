package unnamed

import javax.net.ssl.SSLSocket

// Types of ConscryptSocketAdapter (an OkHttp platform socket-adapter factory, merged with a
// product-type builder and an emoji match callback).

/** Recognises the sockets of one provider and makes their adapter. */
interface SocketMatcher {
    fun matchesSocket(sslSocket: SSLSocket): Boolean

    fun createPlatformAdapter(sslSocket: SSLSocket): PlatformSocketAdapter
}

/** Adapts a platform TLS socket. */
interface PlatformSocketAdapter

/** The adapter of sockets of an OpenSSL socket class. */
class OpenSslSocketAdapter(@JvmField val socketClass: Class<*>) : PlatformSocketAdapter

/** Builds an object, or hands out itself. */
interface InstanceConstructor {
    fun construct(): Any?

    fun resolveSelf(): Any
}

/** Tells whether a span of text should be processed further; [MatchState] records the outcome. */
interface TextMatchCallback {
    fun matchesHost(input: CharSequence, start: Int, end: Int, result: MatchState): Boolean
}

class MatchState {
    @JvmField
    var cacheFlags = 0
}

/** Purchase query parameters: the product type of the builder they were built from. */
class AcknowledgeParamsBuilder(source: ConscryptSocketAdapter) {
    @JvmField
    val productType: String? = source.packagePrefix
}

/** A query was built without its product. */
class MissingProductException(productType: String?) : IllegalArgumentException("Product type must be set: $productType")
