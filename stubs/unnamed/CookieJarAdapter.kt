// Stand-in for OkHttp's JavaNetCookieJar: a cookie jar over a java.net cookie handler.
package unnamed

import java.net.CookieHandler
import okhttp3.CookieJar
import okhttp3.JavaNetCookieJar

class CookieJarAdapter(handler: CookieHandler) : CookieJar by JavaNetCookieJar(handler)
