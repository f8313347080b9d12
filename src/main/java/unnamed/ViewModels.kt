package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.ViewModel

// The view models the app's object graph builds for its screens (ModuleProvider, kind 1).

class MemoModel(val repository: MemoRepository) : ViewModel()

class AccountModel(val accounts: AccountService) : ViewModel()

class MemoContextModel(application: Application, val repository: MemoRepository) : AndroidViewModel(application)

class MemoStateModel(val repository: MemoRepository) : ViewModel()

class AccountStateModel(val accounts: AccountService) : ViewModel()

/** Builds the view models that take arguments at creation, from the graph's providers. */
class ProviderFactory(val provider: ModuleProvider)
