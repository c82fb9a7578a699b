/*
 * Checks a server's certificate chain for a hostname with the platform trust manager extensions
 * and returns the chain they give back. Equality depends only on the identity of the trust
 * manager, so two validators wrapping the same instance are equal and hash alike.
 */
package unnamed

import android.net.http.X509TrustManagerExtensions
import java.security.cert.CertificateException
import java.security.cert.X509Certificate
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.X509TrustManager

/**
 * Validates certificate chains through [X509TrustManagerExtensions].
 */
class TrustManagerChainValidator(
        val trustManager: X509TrustManager,
        val trustManagerExtensions: X509TrustManagerExtensions
) : FilterPredicate() {
    override fun validateChain(
            hostname: String, chain: List<X509Certificate>): List<X509Certificate> {
        return try {
            // The auth type is always passed as RSA, whatever key type the chain uses.
            trustManagerExtensions.checkServerTrusted(chain.toTypedArray(), "RSA", hostname)
        } catch (e: CertificateException) {
            // A rejected chain surfaces as SSLPeerUnverifiedException, which keeps the original
            // message and has the CertificateException as its cause.
            val exception = SSLPeerUnverifiedException(e.message)
            exception.initCause(e)
            throw exception
        }
    }

    override fun equals(other: Any?) = other is TrustManagerChainValidator && other.trustManager === trustManager
    override fun hashCode() = System.identityHashCode(trustManager)
}
