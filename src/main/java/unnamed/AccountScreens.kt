/*
 * Holds the screens that add an account. AddAccountScreen either opens the login screen or adds
 * the local account. LoginScreen takes a host and an access token, runs the local-network
 * permission check, then calls AccountService.login. On success, both call openMemos. The account
 * service is fetched from the application's object graph each time it is used.
 */
package unnamed

import android.content.Context
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import me.obrivel.moememos.MoeMemosApp
import me.obrivel.moememos.R

// The add-account and login screens.

/** The app's one account service, from the application's object graph. */
fun accountService(context: Context): AccountService =
    ((context.applicationContext as MoeMemosApp).component as AppModule).accountProvider.get() as AccountService

/** After an account is added, the memo list opens in place of the screens that added it. */
private fun openMemos(navController: NavHostController) {
    // Popping up to the graph's own id, inclusive, removes every entry. Back from the memo list
    // then does not lead back to the add-account or login screens.
    navController.navigate("memos") { popUpTo(navController.graph.id) { inclusive = true } }
}

/** How to add an account: sign in to a server, or keep memos on this device only. */
@Composable
fun AddAccountScreen(navController: NavHostController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    Column(Modifier.fillMaxWidth().padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Text(stringResource(R.string.add_account), style = MaterialTheme.typography.headlineSmall)
        // The login screen is pushed on top, so Back returns here.
        Button({ navController.navigate("login") }, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.add_account_server))
        }
        OutlinedButton({
            scope.launch {
                // Navigation waits for this call to return, so the memo list opens with the local
                // account already stored.
                accountService(context).addLocalAccount()
                openMemos(navController)
            }
        }, Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.add_account_local))
        }
    }
}

/** The server's address and an access token; signing in runs the login task. */
@Composable
fun LoginScreen(navController: NavHostController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var host by remember { mutableStateOf("") }
    var token by remember { mutableStateOf("") }
    // While true, the fields and the button are disabled, so a second sign-in cannot start while
    // one is running.
    var loading by remember { mutableStateOf(false) }
    var message by remember { mutableStateOf<String?>(null) }
    // A server on the local network needs that permission first (API 37 and up); the launcher's
    // answer completes the check's pending result.
    val pendingPermission = remember { MutableStateFlow<CompletableDeferred<Boolean>?>(null) }
    // Completes the result that the check is waiting on. If none is pending, the answer is
    // dropped.
    val permissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        pendingPermission.value?.complete(it)
    }
    // Keyed on the launcher: the check, with its new Mutex, is built again only when the launcher
    // changes.
    val localNetworkCheck = remember(permissionLauncher) {
        LocalNetworkPermissionCheck(context, Mutex(), permissionLauncher, pendingPermission)
    }
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        OutlinedTextField(host, { host = it }, Modifier.fillMaxWidth(), enabled = !loading,
            label = { Text(stringResource(R.string.login_host)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri), singleLine = true)
        OutlinedTextField(token, { token = it }, Modifier.fillMaxWidth(), enabled = !loading,
            label = { Text(stringResource(R.string.login_access_token)) }, singleLine = true)
        Button({
            loading = true
            message = null
            scope.launch {
                // The finally clears loading even if the check or the login throws.
                val result = try {
                    // Host and token are trimmed, so "  example.org  " is passed as "example.org".
                    // If the check returns false, login is not called and the result is null.
                    if (localNetworkCheck(host.trim())) accountService(context).login(host.trim(), token.trim()) else null
                } finally {
                    loading = false
                }
                // A null result can only mean the local-network permission was denied. Any Result
                // other than Success shows its errorMessage.
                when (result) {
                    null -> message = context.getString(R.string.login_local_network_denied)
                    is Success -> openMemos(navController)
                    else -> message = result.errorMessage()
                }
            }
        }, Modifier.fillMaxWidth(), enabled = !loading && host.isNotBlank() && token.isNotBlank()) {
            Text(stringResource(R.string.login_sign_in))
        }
        if (loading) CircularProgressIndicator()
        // Cleared at the start of each sign-in, so an old error is not shown during a new attempt.
        message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
    }
}
