package unnamed

import javax.net.ssl.SSLSocket

/** Makes the TLS adapter for sockets it supports (okhttp `DeferredSocketAdapter.Factory`). */
interface SocketAdapterFactory {
    fun isSupported(sslSocket: SSLSocket): Boolean

    fun createProvider(sslSocket: SSLSocket): TlsSocketAdapter
}

/** Whether the BouncyCastle JSSE provider is on the class path. */
object BcPlatform {
    @JvmField
    val supported: Boolean = try {
        Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, BcPlatform::class.java.classLoader)
        true
    } catch (_: ClassNotFoundException) {
        false
    }
}

object PlatformChecks {
    fun isBouncyCastleSupported(): Boolean = BcPlatform.supported
}
