package unnamed

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/** The memos of whichever account is current, through the account service. */
class MemoRepository(val services: AccountService) {
    /** The current account's sync status. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val syncState: Flow<SyncState> =
        services.currentAccount.flatMapLatest { account ->
            if (account == null) flowOf(SyncState()) else services.repositoryOf(account).getState()
        }

    /** The current account's memos whose text holds the query, in the list's order. */
    suspend fun search(query: String): List<Memo> =
        (services.current()?.getLocalMemos() as? Success)?.value.orEmpty()
            .filter { it.content.contains(query, ignoreCase = true) }
}

typealias NoteRepository = MemoRepository

typealias SyncState = CursorState
