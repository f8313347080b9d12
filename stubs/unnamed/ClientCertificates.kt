// Stand-in for the app's process-wide client-certificate state: the shared connection pool and the one key manager.
package unnamed

import java.util.concurrent.atomic.AtomicReference

object ClientCertificates {
  @JvmField val sharedPool = AtomicReference<SharedConnections>()
  @JvmField val keyManager = AtomicReference<ClientKeyManager>()
}

/** Keeps the key manager already made, or makes the first one. */
class KeyManagerUpdate(private val context: android.content.Context) : java.util.function.UnaryOperator<ClientKeyManager?> {
  override fun apply(current: ClientKeyManager?) = current ?: ClientKeyManager(context)
}
