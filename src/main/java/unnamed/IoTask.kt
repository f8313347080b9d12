package unnamed

import java.net.InetAddress
import java.net.URI
import kotlinx.coroutines.CoroutineScope

/**
 * Kind 5: whether a server address is on the local network, so reaching it needs the local-network
 * permission: a loopback, link-local or private address, or a name under ".local". A host that
 * doesn't resolve counts as not local.
 */
class IoTask(val kind: Int, val completion: Any?, val target: String) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val host = runCatching { URI(target).host }.getOrNull() ?: target
        if (host.endsWith(".local", ignoreCase = true)) return true
        val address = runCatching { InetAddress.getByName(host) }.getOrNull() ?: return false
        return address.isLoopbackAddress || address.isLinkLocalAddress || address.isSiteLocalAddress
    }
}
