// Plain stand-in for org.bouncycastle.jsse.BCSSLSocket of the BouncyCastle JSSE provider (not on the class path):
// no socket is ever one, so the BouncyCastle platform is never chosen.
package org.bouncycastle.jsse;

public interface BCSSLSocket {
}
