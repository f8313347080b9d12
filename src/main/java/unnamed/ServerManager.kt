package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import me.obrivel.moememos.data.model.UserData

// The login and local-network tasks (SuspendWorkerTask variants 9 and 6) call the account service
// as a server manager: its auth (check a token, keep the credentials), the active account and the
// selected host. These hand on to AccountService.

typealias ServerManager = AccountService

/** A signed-in account as the login answers it; its id is the account key. */
class Account(val data: UserData) {
    fun accountId(): String = data.accountKey
}

/** What a login keeps: the account and its access token. */
class Credentials(val account: UserData, val token: String)

/** A call whose answer is awaited, the compiled way (continuation last). */
class PendingCall(private val block: suspend () -> Outcome<Any?>) {
    fun execute(cont: Continuation<Any?>): Any? = block.startCoroutineUninterceptedOrReturn(cont)
}

class LoginRequest(val call: PendingCall)

class ServerAuth(private val accounts: AccountService) {
    /** Asks [server] whom the access token [user] belongs to. */
    fun login(server: String, user: String) = LoginRequest(PendingCall { accounts.checkToken(server, user) })

    fun store(credentials: Credentials, cont: Continuation<Any?>): Any? =
        suspend { accounts.keep(credentials) }.startCoroutineUninterceptedOrReturn(cont)
}

val ServerManager.auth: ServerAuth get() = ServerAuth(this)

/** The credentials of [account], signed in at [server] with the token [user]. */
@Suppress("UNUSED_PARAMETER")
fun AccountService.Companion.credentialsFor(server: String, user: String, extra: String, account: Account) =
    Credentials(account.data, user)

/**
 * The login task makes the kept account the active one. Keeping it (SettingsStore.addUser) has
 * already made it current, so there is nothing left to switch; the task calls this without suspending.
 */
@Suppress("UNUSED_PARAMETER")
fun ServerManager.setActiveAccount(accountKey: String) {
}

/** The current account's server address, null for none or the local account. */
val ServerManager.selectedHost: MutableValue
    get() = object : MutableValue {
        override fun getValue(): Any? = runBlocking { currentAccount.first() }?.let {
            when {
                it.hasMemosV1() -> it.memosV1.host
                it.hasMemosV0() -> it.memosV0.host
                else -> null
            }
        }

        override fun setValue(value: Any?) = throw UnsupportedOperationException()
    }

fun ServerManager.restart(cont: Continuation<Any?>): Any? = suspend { restart() }.startCoroutineUninterceptedOrReturn(cont)
