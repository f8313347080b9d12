/*
 * Checks that MemoRepository.syncState counts the pending memos of the current account only. A
 * memo alice can't push brings the count to 1, and signing in as bob on a second server brings it
 * back to 0.
 */
package unnamed

import java.security.Security
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import me.obrivel.moememos.MoeMemosApp
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The sync status the memo list reads follows the account that is current. */
@RunWith(RobolectricTestRunner::class)
class MemoSyncStateTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The getter reads the application's component again on every use.
     */
    private val graph get() = (context as MoeMemosApp).component as AppModule
    private val server = NotesServer(version = "0.25.0")
    private val bobsServer = NotesServer(version = "0.25.0")

    init {
        server.addUser("alice", "alice-token")
        bobsServer.addUser("bob", "bob-token")
    }

    @Before
    fun installKeyStore() {
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(TestAndroidKeyStore())
    }

    /**
     * Only bob's server is closed here; alice's is closed inside the test.
     */
    @After
    fun stop() = bobsServer.close()

    @Test
    fun theSyncStateIsTheCurrentAccounts() = runBlocking {
        val memos = graph.memoProvider.get() as MemoRepository
        graph.repository().login(server.url, "alice-token")
        // With alice's server gone, her new memo can't be pushed and stays pending.
        server.close()
        graph.repository().current()!!.createMemo("not sent yet", Visibility.PRIVATE, emptyList(), true, null)
        // The test waits for the pending count to reach exactly 1, and the timeout fails it
        // otherwise.
        withTimeout(30_000) { memos.syncState.first { it.count == 1 } }

        graph.repository().login(bobsServer.url, "bob-token")
        // Bob's login makes him current, and the same memos object must then report none pending.
        withTimeout(30_000) { memos.syncState.first { it.count == 0 } }
        Unit
    }
}
