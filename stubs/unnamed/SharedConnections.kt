// Stand-in for OkHttp's ConnectionPool (a final class) as the app shares one.
package unnamed

import okhttp3.ConnectionPool

class SharedConnections {
  val pool = ConnectionPool()
}
