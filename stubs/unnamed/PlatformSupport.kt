// Stand-in for OkHttp's Platform: builds the certificate chain cleaner for a trust manager.
package unnamed

import javax.net.ssl.X509TrustManager
import okhttp3.internal.tls.CertificateChainCleaner

object PlatformSupport {
  fun chainCleaner(trustManager: X509TrustManager): CertificateChainCleaner = CertificateChainCleaner.get(trustManager)
}
