package unnamed

import androidx.datastore.dataStoreFile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.data.model.LocalAccount
import me.obrivel.moememos.data.model.MemosAccount
import me.obrivel.moememos.data.model.Settings
import me.obrivel.moememos.data.model.UserData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import F4.AccountCase

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {
    private val server = UserData.newBuilder()
        .setAccountKey("memos:http://127.0.0.1:5230:1")
        .setMemosV1(MemosAccount.newBuilder().setHost("http://127.0.0.1:5230").setAccessToken("t0k").setId(1).setName("ann").build())
        .build()
    private val local = UserData.newBuilder().setAccountKey("local").setLocal(LocalAccount.getDefaultInstance()).build()

    @Test
    fun accountsAreAddedSwitchedAndRemovedWithADraftEach() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val store = SettingsStore(app)

        store.addUser(server)
        store.addUser(local)
        // After two additions, the last one added (local) is current.
        assertEquals("local", store.currentAccount.first()?.accountKey)
        store.switchUser(server.accountKey)
        store.saveDraft(server.accountKey, "server draft")
        store.saveDraft("local", "local draft")
        // Switching makes the server account current, and its memos v1 payload comes back with the
        // token intact.
        assertEquals(AccountCase.MEMOS_V1, store.currentAccount.first()?.accountCase)
        assertEquals("t0k", store.currentAccount.first()?.memosV1?.accessToken)

        // Removing the current account makes the one left current, and its draft stays.
        val after = store.removeUser(server.accountKey)
        assertEquals(listOf("local"), after.usersList.map { it.accountKey })
        assertEquals("local", after.currentUser)
        // The local account's draft survives removing the other account and the change of current
        // user.
        assertEquals("local draft", after.getUsers(0).settings.draft)

        // What the store wrote to settings_v3.json parses back to the same message.
        val bytes = app.dataStoreFile("settings_v3.json").readBytes()
        // The file holds a binary Settings protobuf despite its .json name, and the test expects
        // parseFrom to read it back equal.
        assertEquals(after, Settings.parseFrom(bytes))
    }

    @Test
    fun addingAnAccountAgainReplacesItAndSettingAnotherKindClearsTheOld() = runBlocking {
        val store = SettingsStore(RuntimeEnvironment.getApplication())
        store.addUser(server)
        // This is the same account key with only the token changed, as after a fresh login.
        val relogged = UserData.newBuilder(server).setMemosV1(server.memosV1.toBuilder().setAccessToken("new").build()).build()
        val settings = store.addUser(relogged)
        // A second addUser with an existing key replaces that entry instead of appending one.
        assertEquals(1, settings.usersCount)
        assertEquals("new", settings.getUsers(0).memosV1.accessToken)

        // Setting local on a copy of the server account replaces memosV1, because both belong to
        // one oneof. A round trip through bytes shows only the key and the local case remain.
        val parsed = UserData.parseFrom(UserData.newBuilder(server).setLocal(LocalAccount.getDefaultInstance()).build().toByteArray())
        assertEquals(AccountCase.LOCAL, parsed.accountCase)
        assertEquals(false, parsed.hasMemosV1())
        assertEquals(server.accountKey, parsed.accountKey)
    }
}
