// Stand-in for OkHttpClient's builder constructor (internal in OkHttp): an OkHttpClient that hands every call to one built from HttpClientBuilder.
package unnamed

import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener

class HttpClient(builder: HttpClientBuilder) : OkHttpClient() {
  private val delegate: OkHttpClient =
    OkHttpClient.Builder().apply {
      builder.cookieJar?.let { cookieJar(it) }
      builder.connectionPool?.let { connectionPool(it.pool) }
      val factory = builder.sslSocketFactory
      val trustManager = builder.trustManager
      if (factory != null && trustManager != null) sslSocketFactory(factory, trustManager)
    }.build()

  override fun newCall(request: Request): Call = delegate.newCall(request)

  override fun newWebSocket(request: Request, listener: WebSocketListener): WebSocket =
    delegate.newWebSocket(request, listener)

  override fun newBuilder(): OkHttpClient.Builder = delegate.newBuilder()
}
