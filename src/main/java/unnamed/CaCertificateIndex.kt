/*
 * Indexes CA certificates by subject name. Lookup takes a certificate's issuer name and returns
 * the first CA filed under that name whose public key verifies the certificate's signature.
 * Duplicate certificates collapse within each subject's set.
 */
package unnamed

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class CaCertificateIndex(vararg caCerts: X509Certificate) : TrustRootIndex {

    val certificatesBySubject = LinkedHashMap<X500Principal, MutableSet<X509Certificate>>()

    init {
        caCerts.forEach { cert ->
            certificatesBySubject.getOrPut(cert.subjectX500Principal) { mutableSetOf() }.add(cert)
        }
    }

    override fun findByIssuerAndSignature(cert: X509Certificate): X509Certificate? {
        val candidates = certificatesBySubject[cert.issuerX500Principal] ?: return null
        return candidates.firstOrNull { ca ->
            try {
                cert.verify(ca.publicKey)
                true
            } catch (e: Exception) {
                // Any verification failure, such as a wrong key, only rules out this candidate.
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean =
        other === this || (other is CaCertificateIndex && other.certificatesBySubject == this.certificatesBySubject)

    override fun hashCode(): Int = certificatesBySubject.hashCode()
}
