/*
 * Accepts a socket only when the BouncyCastle platform check passes and the socket is a
 * BCSSLSocket, then returns a fresh BcSocketAdapter for it.
 */
package unnamed

import javax.net.ssl.SSLSocket
import org.bouncycastle.jsse.BCSSLSocket

class BcSocketProvider : SocketAdapterFactory {
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        // reading the field makes sure BcPlatform is initialized
        BcPlatform.supported
        return PlatformChecks.isBouncyCastleSupported() && sslSocket is BCSSLSocket
    }

    override fun createProvider(sslSocket: SSLSocket): TlsSocketAdapter {
        return BcSocketAdapter()
    }
}
