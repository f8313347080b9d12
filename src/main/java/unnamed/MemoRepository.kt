package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.flowOf

/** The memos of whichever account is current, through the account service. */
class MemoRepository(val services: AccountService) {
    val service get() = services

    /** The current account's sync status, followed again whenever the current account changes. */
    @OptIn(ExperimentalCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    val syncState: Flow<SyncState> =
        services.currentAccount.transformLatest<Any?, Any?> { RetryFlowCoroutine(this@MemoRepository, 0)(this, it) } as Flow<SyncState>

    /** The current account's memos whose text holds the query, in the list's order. */
    suspend fun search(query: String): List<Memo> =
        (services.current()?.getLocalMemos() as? Success)?.value.orEmpty()
            .filter { it.content.contains(query, ignoreCase = true) }
}

/** An account's sync status; none without an account. */
fun RepositoryBase?.state(): Flow<SyncState> = this?.getState() ?: flowOf(SyncState())

/** An account's memos as they change; none without an account. */
fun RepositoryBase?.updates(): Flow<List<Memo>> = this?.observeMemos() ?: flowOf(emptyList())

typealias NoteRepository = MemoRepository

typealias SyncState = CursorState
