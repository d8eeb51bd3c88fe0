/*
 * Serves several roles: matching SSL sockets by a class-name package prefix, building platform
 * socket adapters, starting a builder, and comparing host text with the prefix. The kind and
 * packagePrefix set at construction decide how it behaves. The no-argument constructor uses kind 2
 * and a fixed package prefix.
 */
package unnamed

import android.text.TextUtils
import javax.net.ssl.SSLSocket

class ConscryptSocketAdapter : SocketMatcher, InstanceConstructor, TextMatchCallback {
    companion object {
        @JvmField
        val foldAdapter = ConscryptSocketAdapter("FOLD", 0)

        @JvmField
        val hingeAdapter = ConscryptSocketAdapter("HINGE", 0)
    }

    val kind: Int

    var packagePrefix: String? = null

    constructor(kind: Int) {
        this.kind = kind
    }

    constructor(packagePrefix: String?, kind: Int) {
        this.kind = kind
        this.packagePrefix = packagePrefix
    }

    constructor() {
        kind = 2
        packagePrefix = "com.google.android.gms.org.conscrypt"
    }

    override fun matchesSocket(sslSocket: SSLSocket): Boolean {
        // The trailing dot makes prefix "a.b" match class "a.b.X" but not "a.bc.X".
        return sslSocket.javaClass.name.startsWith("$packagePrefix.")
    }

    override fun createPlatformAdapter(sslSocket: SSLSocket): PlatformSocketAdapter {
        val socketClass: Class<*> = sslSocket.javaClass
        var candidateClass = socketClass
        // Walks up the superclasses to the one whose simple name is OpenSSLSocketImpl. Reaching
        // the root without finding it raises AssertionError.
        while (candidateClass.simpleName != "OpenSSLSocketImpl") {
            candidateClass = candidateClass.superclass
                    ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketClass")
        }
        return OpenSslSocketAdapter(candidateClass)
    }

    fun build(): AcknowledgeParamsBuilder {
        if (packagePrefix == null) {
            throw IllegalArgumentException("Product type must be set")
        }

        return AcknowledgeParamsBuilder(this)
    }

    override fun construct(): Any? {
        // Always throws, passing the prefix.
        throw MissingProductException(packagePrefix)
    }

    override fun resolveSelf(): Any {
        return this
    }

    override fun matchesHost(input: CharSequence, start: Int, end: Int, result: MatchState): Boolean {
        return if (TextUtils.equals(input.subSequence(start, end), packagePrefix)) {
            // Keeps the two low flag bits and sets the bit of value 4, so flags of 11 become 7.
            // Returns false on a match and true otherwise.
            result.cacheFlags = result.cacheFlags and 3 or 4
            false
        } else {
            true
        }
    }

    override fun toString(): String {
        return when (kind) {
            0 -> {
                // Kind 0 instances, such as the two in the companion, print their prefix, which
                // must be non-null here.
                packagePrefix!!
            }
            else -> super.toString()
        }
    }
}
