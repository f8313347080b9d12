package unnamed

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import kotlinx.coroutines.flow.Flow
import me.obrivel.moememos.R

/** What another app shared into this one: its text and files. */
data class ShareContent(val text: String, val uris: List<Uri>)

/** The account in use, and the routes other parts of the app ask the root to open. */
class UserState(val accountKey: State<String?>, val navigationEvents: Flow<String>)

val LocalUserState = staticCompositionLocalOf<UserState> { error("No UserState provided") }

val LocalNavController = staticCompositionLocalOf<NavHostController> { error("No NavHostController provided") }

val LocalNoteListViewModel = staticCompositionLocalOf<NoteListViewModel> { error("No NoteListViewModel provided") }

/** The app's screens: the memo list with an account, adding one without. */
@Composable
fun AppNavHost(navController: NavHostController, shareContent: MutableState<ShareContent?>) {
    val start = if (LocalUserState.current.accountKey.value == null) "add-account" else "memos"
    CompositionLocalProvider(LocalNavController provides navController) {
        NavHost(navController, startDestination = start) {
            DispatchingFunction(navController, shareContent, 12).invoke(this as NavGraphBuilder)
            // The drawer's sections that WorkspaceSync opens and the graph above lacks.
            composable("explore") { ExploreScreen(navController) }
            composable("archived") { ArchivedScreen(navController) }
        }
    }
}

/** On each account change the memo list is loaded for the new account. */
@Composable
fun rememberAccountChangeHandler(): suspend (Context, UserState) -> Unit {
    val noteListViewModel = LocalNoteListViewModel.current
    return { _, _ -> noteListViewModel.refreshAll() }
}

fun navigateToMemoEdit(navController: NavHostController, memoId: String) {
    navController.navigate("edit?memoId=${Uri.encode(memoId)}")
}

/** Stands in for the app while it is locked: asks for the device's credential, which unlocks it. */
@Composable
fun AppLockScreen() {
    val context = LocalContext.current
    val confirm = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) AppLockState.setLocked(false)
    }
    val ask = {
        val intent = context.getSystemService(KeyguardManager::class.java)?.createConfirmDeviceCredentialIntent(null, null)
        // Without a screen lock any more there is no credential to ask for.
        if (intent == null) AppLockState.setLocked(false) else confirm.launch(intent)
    }
    LaunchedEffect(Unit) { ask() }
    Column(Modifier.fillMaxSize(), Arrangement.Center, Alignment.CenterHorizontally) {
        Text(stringResource(R.string.app_lock_locked))
        Button(ask) { Text(stringResource(R.string.app_lock_unlock)) }
    }
}
