package unnamed

import android.content.Context
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import me.obrivel.moememos.data.local.MoeMemosDatabase
import me.obrivel.moememos.data.model.LocalAccount
import me.obrivel.moememos.data.model.MemosAccount
import me.obrivel.moememos.data.model.UserData
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory

/**
 * The accounts: signing in to a server or adding the local account, switching and removing them,
 * and the memo repository of each. Access tokens are kept encrypted in the token store, under the
 * account's key.
 */
class AccountService(
    private val context: Context,
    private val httpClient: HttpClient,
    private val database: MoeMemosDatabase,
    private val fileStore: FileStore,
    private val settingsStore: SettingsStore,
) : AppSettings {
    val accounts: Flow<List<UserData>> = settingsStore.settings.map { it.usersList }

    val currentAccount: Flow<UserData?> = settingsStore.currentAccount

    override val preferences: Flow<AppPreferences> = MutableStateFlow(AppPreferences())

    private val tokens by lazy { TokenStore(context) }
    private val repositories = HashMap<String, RepositoryBase>()
    private val lock = Mutex()

    /** The current account's repository, or null when there is no account. */
    suspend fun current(): RepositoryBase? = currentAccount.first()?.let { repositoryOf(it) }

    suspend fun repositoryOf(account: UserData): RepositoryBase =
        lock.withLock { repositories.getOrPut(account.accountKey) { create(account) } }

    private fun create(account: UserData): RepositoryBase {
        val dao = database.memoDao()
        if (account.hasLocal()) {
            return DraftRepository(dao, fileStore, LocalAccountSession(account.accountKey))
        }
        val v1 = account.hasMemosV1()
        val server = if (v1) account.memosV1 else account.memosV0
        val user = User(userName(server.id, v1), server.name, avatarUrl = server.avatarUrl.ifEmpty { null })
        val token = tokens.read(account.accountKey) ?: server.accessToken
        return ResourceSyncRepository(dao, fileStore, dataSource(server.host, token, v1, user.name),
            AccountConfig(account.accountKey, user)) { saveUser(account.accountKey, it) }
    }

    /** A client of the server at [host] in the given API version, signed in with [token]. */
    fun dataSource(host: String, token: String, v1: Boolean, creatorName: String): NoteDataSource {
        val client = httpClient.newBuilder()
            .addInterceptor { it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build()) }
            .addInterceptor(InstanceVersionInterceptor(host))
            .build()
        val retrofit = Retrofit.Builder()
            .baseUrl(host)
            .client(client)
            .addCallAdapterFactory(ResultCallAdapterFactory())
            .addConverterFactory(ApiJson.asConverterFactory("application/json".toMediaType()))
            .build()
        return if (v1) {
            RemoteNoteSource(retrofit.create(NoteApi::class.java), ClientSettings(ServerAccount(host, creatorName)))
        } else {
            MemoRemoteDataSource(retrofit.create(MemoApi::class.java), ServerSession(ServerAccount(host)))
        }
    }

    /**
     * Signs in to the server at [host] with an access token, through the login task (SuspendWorkerTask,
     * variant 9): the token is checked, the account kept and made current. Otherwise the server's
     * answer is returned and nothing is kept.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun login(host: String, token: String): Result<Unit> =
        suspendCoroutineUninterceptedOrReturn<Any?> { cont ->
            SuspendWorkerTask(this, host, token, "", null).invoke(CoroutineScope(cont.context), cont.intercepted())
        } as Result<Unit>

    /**
     * Asks the server at [host] who the [token] belongs to. The newer API is tried first; a server
     * that does not have it (404) is spoken to in the legacy one. Nothing is kept.
     */
    suspend fun checkToken(host: String, token: String): Result<Account> {
        val base = if (host.endsWith("/")) host else "$host/"
        var v1 = true
        var result = dataSource(base, token, true, "").getCurrentUser()
        if (result is HttpError && result.response.code() == 404) {
            v1 = false
            result = dataSource(base, token, false, "").getCurrentUser()
        }
        if (result !is Success) {
            @Suppress("UNCHECKED_CAST")
            return result as Result<Account>
        }
        val user = result.data
        val id = user.name.substringAfterLast('/').toLongOrNull() ?: 0L
        val accountKey = "$base|$id"
        val server = MemosAccount.newBuilder().setHost(base).setId(id).setName(user.nickname)
            .setAvatarUrl(user.avatarUrl ?: "").build()
        val data = UserData.newBuilder().setAccountKey(accountKey).apply {
            if (v1) setMemosV1(server) else setMemosV0(server)
        }.build()
        return Success(Account(data), result.meta)
    }

    /** Keeps a signed-in account: its token encrypted, the account in the settings. */
    suspend fun keep(credentials: Credentials) {
        tokens.encryptAndStore(credentials.account.accountKey, credentials.token)
        settingsStore.addUser(credentials.account)
    }

    /** Drops the accounts' clients, so the next use builds them anew. */
    suspend fun restart() {
        lock.withLock { repositories.values.toList().also { repositories.clear() } }.forEach { it.close() }
    }

    /** Adds the account that keeps memos on this device only, and makes it current. */
    suspend fun addLocalAccount() {
        settingsStore.addUser(
            UserData.newBuilder().setAccountKey(LOCAL_ACCOUNT_KEY).setLocal(LocalAccount.getDefaultInstance()).build()
        )
    }

    suspend fun switchAccount(accountKey: String) {
        settingsStore.switchUser(accountKey)
    }

    /** Removes the account with its token, its memos and attachments, and their files. */
    suspend fun removeAccount(accountKey: String) {
        settingsStore.removeUser(accountKey)
        lock.withLock { repositories.remove(accountKey) }?.close()
        tokens.remove(accountKey)
        database.memoDao().deleteMemos(accountKey)
        database.memoDao().deleteResources(accountKey)
        fileStore.directory(accountKey).deleteRecursively()
    }

    private suspend fun saveUser(accountKey: String, user: User) {
        settingsStore.dataStore.updateData { settings ->
            val index = settings.usersList.indexOfFirst { it.accountKey == accountKey }
            if (index < 0) return@updateData settings
            val account = settings.getUsers(index)
            val v1 = account.hasMemosV1()
            val server = MemosAccount.newBuilder(if (v1) account.memosV1 else account.memosV0)
                .setName(user.nickname).setAvatarUrl(user.avatarUrl ?: "").build()
            val updated = UserData.newBuilder(account).apply { if (v1) setMemosV1(server) else setMemosV0(server) }.build()
            settings.toBuilder().setUsers(index, updated).build()
        }
    }

    private fun userName(id: Long, v1: Boolean) = if (v1) "users/$id" else id.toString()

    companion object {
        const val LOCAL_ACCOUNT_KEY = "local"
    }
}
