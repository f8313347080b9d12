// Stand-in for the app's client-certificate key manager: offers the certificate the user picked in the Android key chain.
package unnamed

import android.content.Context
import android.security.KeyChain
import java.net.Socket
import java.security.Principal
import java.security.PrivateKey
import java.security.cert.X509Certificate
import javax.net.ssl.X509KeyManager

class ClientKeyManager(private val context: Context) : X509KeyManager {
  /** The key chain alias of the chosen certificate; null sends none. */
  @Volatile var alias: String? = null

  override fun chooseClientAlias(keyType: Array<out String>?, issuers: Array<out Principal>?, socket: Socket?) = alias

  override fun getClientAliases(keyType: String?, issuers: Array<out Principal>?) = alias?.let { arrayOf(it) }

  override fun getCertificateChain(alias: String?): Array<X509Certificate>? =
    alias?.let { KeyChain.getCertificateChain(context, it) }

  override fun getPrivateKey(alias: String?): PrivateKey? = alias?.let { KeyChain.getPrivateKey(context, it) }

  override fun chooseServerAlias(keyType: String?, issuers: Array<out Principal>?, socket: Socket?): String? = null

  override fun getServerAliases(keyType: String?, issuers: Array<out Principal>?): Array<String>? = null
}
