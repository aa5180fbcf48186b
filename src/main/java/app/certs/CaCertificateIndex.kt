/*
 * Indexes CA certificates by subject name so a certificate's issuer is found by name first, then
 * confirmed by checking the certificate's signature against each candidate's public key.
 */
package app.certs

import java.security.cert.X509Certificate
import javax.security.auth.x500.X500Principal

class CaCertificateIndex(
    vararg caCerts: X509Certificate,
) : CertificateLookup {
    private val certsByIssuer: MutableMap<X500Principal, MutableSet<X509Certificate>> =
        mutableMapOf()

    init {
        for (cert in caCerts) {
            val subject = cert.subjectX500Principal
            // Certificates sharing one subject name go into one set, so a lookup can return
            // several candidates.
            val group = certsByIssuer.getOrPut(subject) { mutableSetOf() }
            group += cert
        }
    }

    override fun findIssuer(cert: X509Certificate): X509Certificate? {
        val issuer = cert.issuerX500Principal
        val candidates = certsByIssuer[issuer] ?: return null

        // The first candidate whose key verifies the signature wins; verification failures skip to
        // the next, and null means none matched.
        return candidates.firstOrNull {
            try {
                cert.verify(it.publicKey)
                true
            } catch (_: Exception) {
                false
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return other === this || (other is CaCertificateIndex && other.certsByIssuer == certsByIssuer)
    }

    override fun hashCode(): Int {
        return certsByIssuer.hashCode()
    }
}
