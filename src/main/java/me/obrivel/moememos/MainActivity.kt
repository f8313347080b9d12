package me.obrivel.moememos

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import unnamed.AccountService
import unnamed.ActivityComponent
import unnamed.ActivityHolder
import unnamed.ActivityInjector
import unnamed.AppLockScreen
import unnamed.AppLockState
import unnamed.AppModule
import unnamed.IntentHandler
import unnamed.LocalNoteListViewModel
import unnamed.LocalUserState
import unnamed.ModuleProvider
import unnamed.NoteListViewModel
import unnamed.UserState

class MainActivity : ComponentActivity(), ActivityHolder {
    @JvmField
    var injected = false

    init {
        addOnContextAvailableListener(ActivityInjector(this, 0))
    }

    fun generatedComponent(): Any = ActivityComponent(module)

    /** The intent the activity was started or last resumed with, until the root handles it. */
    val intentState: MutableState<Intent?> = mutableStateOf(null)

    /** Routes that other parts of the app ask the root to open. */
    val navigationEvents = MutableSharedFlow<String>()

    private val module get() = (application as MoeMemosApp).component as AppModule

    private val noteListViewModel: NoteListViewModel by viewModels {
        viewModelFactory { initializer { ModuleProvider(module, 3, 1.toByte()).get() as NoteListViewModel } }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intentState.value = intent
        val accounts = module.accountProvider.get() as AccountService
        val accountKeys = accounts.currentAccount.map { it?.accountKey }
        // The first screen depends on whether there is an account, so it is read before showing one.
        val initialKey = runBlocking { accountKeys.first() }
        setContent {
            val userState = UserState(accountKeys.collectAsState(initialKey), navigationEvents)
            val appState = rememberSaveableStateHolder()
            CompositionLocalProvider(LocalUserState provides userState, LocalNoteListViewModel provides noteListViewModel) {
                // While locked the lock screen stands in for the app, whose screens keep their state.
                if (AppLockState.locked.value) key(AppLockState.lockVersion.intValue) { AppLockScreen() }
                else appState.SaveableStateProvider("app") { IntentHandler.Style() }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intentState.value = intent
    }
}
