// Stand-in for OkHttpClient.Builder's fields as the app's DI code sets them; HttpClient hands them to the real builder.
package unnamed;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CookieJar;
import okhttp3.internal.tls.CertificateChainCleaner;

public final class HttpClientBuilder {
    public CookieJar cookieJar;
    public SharedConnections connectionPool;
    public SSLSocketFactory sslSocketFactory;
    public X509TrustManager trustManager;
    public CertificateChainCleaner certificateChainCleaner;
    // OkHttp keeps failed routes here; the real builder manages its own.
    public Object routeDatabase;
}
