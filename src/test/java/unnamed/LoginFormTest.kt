/*
 * Drives MainActivity's sign-in form through its on-screen nodes against a NotesServer reporting
 * version 0.25.0. Before each test, setup registers a test key store, adds alice with her token
 * and restarts the Compose dispatcher; the server is closed afterwards. The tests read the account
 * service's flows once the form has left the screen. They check that a refused token stores no
 * account, that the right token makes one current account, and that the local option makes a local
 * account current.
 */
package unnamed

import java.security.Security
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Adding an account from the first screen, through the login form and its login task. */
@RunWith(RobolectricTestRunner::class)
class LoginFormTest {
    private val server = NotesServer(version = "0.25.0")

    @Before
    fun installKeyStore() {
        // Security providers are process-wide and stay registered across tests in one JVM, so the
        // provider is added only when absent.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestAndroidKeyStore())
        server.addUser("alice", "alice-token")
        restartComposeDispatcher()
    }

    @After
    fun stop() = server.close()

    @Test
    fun aRefusedTokenShowsTheMessageAndAddsNoAccountThenTheRightOneSignsIn() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = ScreenNodes(activity)
        val accounts = accountService(activity)
        screen.idle()

        screen.click("Sign in to a server")
        screen.type("Server address", server.url)
        screen.type("Access token", "wrong")
        screen.click("Sign in")
        // The refusal may show as the status code or as its reason phrase, so either substring
        // ends the wait.
        screen.waitUntil { screen.all().any { node -> screen.texts(node).any { it.contains("401") || it.contains("Unauthorized") } } }
        assertEquals(emptyList<Any>(), runBlocking { accounts.accounts.first() })

        screen.type("Access token", "alice-token")
        screen.click("Sign in")
        // The store is read once the form is gone: DataStore fails a read that misses the file its
        // first write is making and then finds it there.
        screen.waitUntil { !screen.has("Sign in") }
        val current = runBlocking { accounts.currentAccount.first() }!!
        // The stored host is the server URL with exactly one trailing slash: trimEnd removes every
        // trailing slash and one is added back.
        assertEquals(server.url.trimEnd('/') + "/", current.memosV1.host)
        // After a refused attempt followed by an accepted one, exactly one account is stored.
        assertEquals(listOf(current.accountKey), runBlocking { accounts.accounts.first() }.map { it.accountKey })
    }

    @Test
    fun aLocalAccountIsAddedFromTheFirstScreen() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = ScreenNodes(activity)
        val accounts = accountService(activity)
        screen.idle()

        screen.click("Keep memos on this device")
        screen.waitUntil { !screen.has("Keep memos on this device") }
        assertTrue(runBlocking { accounts.currentAccount.first() }?.hasLocal() == true)
    }
}
