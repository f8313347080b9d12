package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel

// The view models the app's object graph builds for its screens (ModuleProvider, kind 1).

class MemoModel(val repository: MemoRepository) : ViewModel() {
    /**
     * The public and protected memos the current account's server shows, page after page; none
     * for an account without a server.
     */
    suspend fun explore(): Result<List<MemoInput>> {
        val source = (repository.services.current() as? ResourceSyncRepository)?.noteDataSource
            ?: return Success(emptyList(), null)
        val memos = ArrayList<MemoInput>()
        var token: String? = null
        do {
            when (val page = source.load(PAGE_SIZE, token)) {
                is Success -> {
                    memos += page.value.first
                    token = page.value.second?.takeIf { it.isNotEmpty() && page.value.first.isNotEmpty() }
                }
                is Failure -> return page
            }
        } while (token != null)
        return Success(memos, null)
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}

class AccountModel(val accounts: AccountService) : ViewModel()

class MemoContextModel(application: Application, val repository: MemoRepository) : AndroidViewModel(application)

class MemoStateModel(val repository: MemoRepository) : ViewModel()

class AccountStateModel(val accounts: AccountService) : ViewModel()

/** Builds the view models that take arguments at creation, from the graph's providers. */
class ProviderFactory(val provider: ModuleProvider)
