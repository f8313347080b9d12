/*
 * Checks TokenStore under Robolectric, registering TestAndroidKeyStore under the name
 * AndroidKeyStore first. One test stores a token under memos:1, reads the raw secure_tokens
 * preference to see the plain token is absent, and reads it back through a new TokenStore. The
 * other test shows a blank token clears the entry. TestAndroidKeyStore's generator and key store
 * share the companion's keys map, so a key made through one TokenStore is found by the next.
 */
package unnamed

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.SecureRandom
import java.security.Security
import java.security.cert.Certificate
import java.security.spec.AlgorithmParameterSpec
import java.util.Collections
import java.util.Date
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TokenStoreTest {
    @Before
    fun installKeyStore() {
        // Providers are registered for the whole JVM, so one is added only when none is present
        // under this name.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestAndroidKeyStore())
    }

    @Test
    fun tokenIsEncryptedAtRestAndReadBack() {
        val app = RuntimeEnvironment.getApplication()
        TokenStore(app).encryptAndStore("memos:1", "secret-token")

        val stored = app.getSharedPreferences("secure_tokens", Context.MODE_PRIVATE).getString("memos:1", null)!!
        // The saved preference string must not contain the token text, so it is not stored as
        // plain text.
        assertFalse(stored.contains("secret-token"))
        // A fresh store finds the key again under its alias.
        assertEquals("secret-token", TokenStore(app).read("memos:1"))
    }

    @Test
    fun blankTokenRemovesTheEntry() {
        val app = RuntimeEnvironment.getApplication()
        val store = TokenStore(app)
        store.encryptAndStore("memos:1", "secret-token")
        // A whitespace-only token counts as blank here, and the test expects read to give null
        // afterwards.
        store.encryptAndStore("memos:1", " ")
        assertNull(store.read("memos:1"))
    }
}

/**
 * Test-only stand-in for the device's AndroidKeyStore provider, which Robolectric lacks: AES keys
 * made from a KeyGenParameterSpec are kept in memory under its alias.
 */
class TestAndroidKeyStore : Provider("AndroidKeyStore", "1.0", "in-memory key store for tests") {
    init {
        // JCA looks providers up by these service names and creates the classes by reflection, so
        // both nested classes keep public no-argument constructors.
        put("KeyStore.AndroidKeyStore", Store::class.java.name)
        put("KeyGenerator.AES", Generator::class.java.name)
    }

    class Generator : KeyGeneratorSpi() {
        private var spec: KeyGenParameterSpec? = null

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // Only a KeyGenParameterSpec is accepted. Any other type, or null, makes the cast
            // throw.
            spec = params as KeyGenParameterSpec
        }

        /**
         * Initialising without a spec is refused, since the alias under which the key is saved can
         * only come from the spec.
         */
        override fun engineInit(random: SecureRandom?) = throw UnsupportedOperationException()
        override fun engineInit(keysize: Int, random: SecureRandom?) = throw UnsupportedOperationException()

        override fun engineGenerateKey(): SecretKey {
            // Generating a key before init fails here with a NullPointerException.
            val spec = spec!!
            // keySize is in bits and is -1 when the spec sets none. So 128 bits gives 16 bytes,
            // and an unset size gives 32 bytes, a 256-bit key.
            val bytes = ByteArray(if (spec.keySize > 0) spec.keySize / 8 else 32).also { SecureRandom().nextBytes(it) }
            // The new key replaces any earlier key under the same alias.
            return SecretKeySpec(bytes, "AES").also { keys[spec.keystoreAlias] = it }
        }
    }

    class Store : KeyStoreSpi() {
        /**
         * There is nothing to load, because keys live only in the shared map.
         */
        override fun engineLoad(stream: InputStream?, password: CharArray?) {}
        /**
         * The password is ignored, and an unknown alias gives null.
         */
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineContainsAlias(alias: String) = alias in keys
        override fun engineIsKeyEntry(alias: String) = alias in keys
        /**
         * The names are copied to a list first, so later changes to the map do not affect the
         * enumeration.
         */
        override fun engineAliases() = Collections.enumeration(keys.keys.toList())
        override fun engineSize() = keys.size
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            // Only secret keys can be stored, and any other Key makes the cast throw.
            keys[alias] = key as SecretKey
        }
        /**
         * No certificates are ever held, so all certificate lookups give null or false.
         */
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        override fun engineGetCreationDate(alias: String): Date? = null
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) = throw UnsupportedOperationException()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = throw UnsupportedOperationException()
    }

    companion object {
        /**
         * This one map is shared by every Generator and Store instance. It lasts as long as the
         * JVM, so keys carry over between tests.
         */
        val keys = HashMap<String, SecretKey>()
    }
}
