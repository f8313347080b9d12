/*
 * Builds the settings and account screens and maps navigation routes to screens. RouteScreen picks
 * a screen from a route's type byte. SettingsScreen collects the accounts, the current account,
 * and the app-lock and sort-order preferences, then draws the account rows and the add-account,
 * language, sort-order and app-lock rows. AccountScreen lets one account be switched to or
 * removed, then leaves. Account data comes in through the account service's flows. Changes go out
 * through the service, AppSettingsStore or AppLockToggleHandler, from coroutines launched in each
 * composition's scope.
 */
package unnamed

import android.app.KeyguardManager
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import me.obrivel.moememos.R
import me.obrivel.moememos.data.model.UserData
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavHostController

// The settings page, and the screens that the NavHost graph (DispatchingFunction case 12) routes to: the memos, input and
// edit routes' content, and the other routes' screen lambdas (RouteContent by screen, ShareRouteContent for share).

@JvmField
val memosRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { MemosScreen(LocalNavController.current) }

/**
 * The controller comes from LocalNavController rather than being captured, so this top-level value
 * needs no per-screen state.
 */
@JvmField
val inputRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { InputScreen(LocalNavController.current) }

/**
 * The id is null when the route carries none, and EditScreen receives it as is.
 */
@JvmField
val editRoute: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
    EditScreen(LocalNavController.current, it.arguments?.getString("id"))
}

/** The screen of an RouteContent route lambda, by its type. */
@Composable
fun RouteScreen(navController: NavHostController, entry: NavBackStackEntry, type: Byte) {
    // arguments is null when the route has none, in which case every lookup below yields null.
    val arguments = entry.arguments
    // Types outside 1 to 8 match no branch and compose nothing.
    when (type.toInt()) {
        1 -> AccountScreen(navController, arguments?.getString("accountKey"))
        2 -> SearchScreen(navController)
        // A missing tag becomes the empty string, whereas the account key and memo id stay null.
        3 -> TagScreen(navController, arguments?.getString("tag").orEmpty())
        4 -> MemoDetailScreen(navController, arguments?.getString("memoId"))
        5 -> SettingsScreen(navController)
        6 -> AddAccountScreen(navController)
        7 -> LoginScreen(navController)
        8 -> ResourcesScreen(navController)
    }
}

/** The settings: the accounts, the language, the memo list's sort order and the app lock. */
@Composable
fun SettingsScreen(navController: NavHostController) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val accounts = remember { accountService(context) }
    val users by accounts.accounts.collectAsState(emptyList())
    val current by accounts.currentAccount.collectAsState(null)
    // derivedStateOf recomputes only when current changes. The rows get this key state rather than
    // the whole account.
    val currentKey = remember { derivedStateOf { current?.accountKey } }
    // Each preference flow is created once through remember. Until the store emits, collection
    // shows false and 0.
    val appLock by remember { AppSettingsStore.appLock(context) }.collectAsState(false)
    val sortOrder by remember { AppSettingsStore.sortOrder(context) }.collectAsState(0)
    // The state is seeded once from the saved tag, and the language dialog writes to it.
    val languageTag = remember { mutableStateOf(LocaleManager.savedLanguageTag) }
    var showLanguages by remember { mutableStateOf(false) }
    var showSortOrders by remember { mutableStateOf(false) }
    // The app lock needs the device's own screen lock; without one, turning it on is ignored.
    val deviceSecure = remember { context.getSystemService(KeyguardManager::class.java)?.isDeviceSecure == true }
    LazyColumn(Modifier.fillMaxSize()) {
        // Each account's row is ComposableScreen's: the local account's (case 6), a server's (case 5).
        items(users, key = { it.accountKey }) { user ->
            val row = remember(user) {
                // remember(user) rebuilds a row only when that account's data changes. A local
                // account gets a LocalAccountSession, and a server account gets a ClientSettings
                // built by serverAccount. Both receive currentKey so they can mark the current
                // account.
                if (user.hasLocal()) ComposableScreen(navController, LocalAccountSession(user.accountKey), currentKey, 6)
                else ComposableScreen(ClientSettings(serverAccount(user)), navController, currentKey, 5)
            }
            row.invoke(this, currentComposer, 0)
        }
        // Everything after the account rows is a single lazy item, so it scrolls as one block.
        item {
            ListItem(
                headlineContent = { Text(stringResource(R.string.add_account)) },
                modifier = Modifier.clickable { navController.navigate("add-account") },
            )
            HorizontalDivider()
            ListItem(
                headlineContent = { Text(stringResource(R.string.language)) },
                supportingContent = { Text(languageLabel(languageTag.value)) },
                modifier = Modifier.clickable { showLanguages = true },
            )
            Box {
                // The stored sort order must lie in 0 to 3, because it indexes sortOrderLabels
                // directly.
                ListItem(
                    headlineContent = { Text(stringResource(R.string.sort_order)) },
                    supportingContent = { Text(stringResource(sortOrderLabels[sortOrder])) },
                    modifier = Modifier.clickable { showSortOrders = true },
                )
                // The menu shares a Box with the row, so it opens anchored at that row.
                DropdownMenu(showSortOrders, { showSortOrders = false }) {
                    // The label's position in sortOrderLabels is the value stored; for example,
                    // picking the third label saves 2.
                    sortOrderLabels.forEachIndexed { ordinal, label ->
                        DropdownMenuItem({ Text(stringResource(label)) }, {
                            showSortOrders = false
                            // The write runs in the composition's scope. The row's text changes
                            // only once the store's flow emits the new order.
                            scope.launch { AppSettingsStore.setSortOrder(context, ordinal) }
                        })
                    }
                }
            }
            // The handler is rebuilt only if the device-security flag, the scope or the context
            // changes.
            val toggle = remember(deviceSecure, scope, context) { AppLockToggleHandler(deviceSecure, scope, context) }
            // The Switch hands every change straight to the handler; only the row's own toggle
            // checks deviceSecure first.
            ListItem(
                headlineContent = { Text(stringResource(R.string.app_lock)) },
                supportingContent = { Text(stringResource(if (appLock) R.string.app_lock_on else R.string.app_lock_off)) },
                trailingContent = { Switch(appLock, { toggle.invoke(it) }) },
                modifier = Modifier.toggleable(appLock) {
                    // Without a screen lock the device's security settings open, to set one.
                    if (it && !deviceSecure) SecureStorageProvider(context, 0).invoke() else toggle.invoke(it)
                },
            )
        }
    }
    // The language list is built by DispatchLambda from the context, the shared language state and
    // a false state. OK only closes the dialog.
    if (showLanguages) {
        // The pick is kept at once and applied on the next start.
        AlertDialog(
            onDismissRequest = { showLanguages = false },
            confirmButton = { TextButton({ showLanguages = false }) { Text(stringResource(android.R.string.ok)) } },
            title = { Text(stringResource(R.string.language)) },
            text = { LazyColumn { DispatchLambda(context, languageTag, mutableStateOf(false), 28.toByte()).invoke(this) } },
        )
    }
}

/**
 * Order matters: each label's index is the sort-order value stored and later read back.
 */
private val sortOrderLabels = listOf(
    R.string.sort_created_newest, R.string.sort_created_oldest, R.string.sort_updated_newest, R.string.sort_updated_oldest,
)

/**
 * The tag system shows the system-default label. Any other tag is named in its own language; for
 * example, de shows Deutsch.
 */
@Composable
private fun languageLabel(tag: String) =
    if (tag == "system") stringResource(R.string.dark_theme_system) else Locale.forLanguageTag(tag).let { it.getDisplayName(it) }

/**
 * A server account falls back to its host when its name is empty. An account of neither server
 * kind is shown as the local account.
 */
@Composable
private fun accountTitle(user: UserData) = when {
    user.hasMemosV1() -> user.memosV1.name.ifEmpty { user.memosV1.host }
    user.hasMemosV0() -> user.memosV0.name.ifEmpty { user.memosV0.host }
    else -> stringResource(R.string.local_account)
}

/**
 * The result is null for the local account, so AccountScreen shows no host line for it.
 */
private fun accountHost(user: UserData) = when {
    user.hasMemosV1() -> user.memosV1.host
    user.hasMemosV0() -> user.memosV0.host
    else -> null
}

/** A server account as its settings row takes it; its user part keeps the row's key. */
private fun serverAccount(user: UserData): ServerAccount {
    // Any account without the newer server kind is read as the older one. SettingsScreen passes
    // only non-local accounts here.
    val server = if (user.hasMemosV1()) user.memosV1 else user.memosV0
    // The numeric server id is turned into a string.
    return ServerAccount(server.host, server.id.toString(), server.name)
}

/**
 * An empty name falls back to the host, the same rule accountTitle applies to UserData.
 */
fun serverAccountTitle(account: ServerAccount) = account.name.ifEmpty { account.host }

/** An account row of the settings: its icon, title and host, a trailing mark; a tap opens it. */
@Composable
fun AccountRow(
    icon: ImageVector, title: String, subtitle: String? = null, trailing: Function3<Any?, Composer, Int, Any?>, enabled: Boolean = true, onClick: () -> Unit,
) {
    // A null subtitle leaves supportingContent null, so the row has no second line. When enabled
    // is false, taps do nothing.
    ListItem(
        headlineContent = { Text(title) },
        supportingContent = subtitle?.let { { Text(it) } },
        leadingContent = { Icon(icon, null) },
        trailingContent = { trailing.invoke(null, currentComposer, 0) },
        modifier = Modifier.clickable(enabled, onClick = onClick),
    )
}

/** The current account's mark. */
@Composable
fun CurrentAccountMark(current: Boolean) {
    // Nothing is drawn for any other account, leaving the trailing slot empty.
    if (current) Icon(Icons.Filled.Check, stringResource(R.string.current_account))
}

fun openAccountScreen(navController: NavController, account: AccountSession) {
    // The accountKey query argument is what RouteScreen's type 1 reads back to open AccountScreen.
    navController.navigate("account?accountKey=" + account.accountKey())
}

/** A legacy server's account as its row would take it; this program keeps both server kinds as ClientSettings. */
class LegacyAccountSession(@JvmField val a: ServerAccount) : AccountSession {
    /**
     * The key comes from wrapping the server account in ClientSettings, so it equals the key of a
     * ClientSettings built from the same account.
     */
    override fun accountKey() = ClientSettings(a).accountKey()
}

/** One account: make it the current one, or remove it with its memos. */
@Composable
fun AccountScreen(navController: NavHostController, accountKey: String?) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val accounts = remember { accountService(context) }
    // The initial value is null rather than an empty list, so the early return below can tell
    // loading apart.
    val users by accounts.accounts.collectAsState(null)
    val current by accounts.currentAccount.collectAsState(null)
    // Returns early and draws nothing while accounts load, or when no account has this key, as
    // after it has been removed.
    val user = users?.firstOrNull { it.accountKey == accountKey } ?: return
    Column(Modifier.fillMaxSize()) {
        ListItem(headlineContent = { Text(accountTitle(user)) }, supportingContent = accountHost(user)?.let { host -> { Text(host) } })
        // The switch row is offered only for accounts other than the current one.
        if (current?.accountKey != user.accountKey) {
            ListItem(
                headlineContent = { Text(stringResource(R.string.switch_account)) },
                modifier = Modifier.clickable {
                    // The screen pops only after switchAccount has returned, in the same
                    // coroutine.
                    scope.launch {
                        accounts.switchAccount(user.accountKey)
                        navController.popBackStack()
                    }
                },
            )
        }
        ListItem(
            headlineContent = { Text(stringResource(R.string.remove_account)) },
            modifier = Modifier.clickable {
                // Removal completes before the remaining accounts are read, so the emptiness check
                // sees the updated list.
                scope.launch {
                    accounts.removeAccount(user.accountKey)
                    // With no account left, adding one is all there is to do.
                    if (accounts.accounts.first().isEmpty()) {
                        // popUpTo the graph's id, inclusive, clears the whole back stack, so back
                        // cannot return to screens of the removed account.
                        navController.navigate("add-account") { popUpTo(navController.graph.id) { inclusive = true } }
                    } else {
                        navController.popBackStack()
                    }
                }
            },
        )
    }
}

/** Turns the app lock on or off from the settings; [enabled] is whether turning it on is allowed. */
fun setAppLockEnabled(enabled: Boolean, scope: CoroutineScope, context: Context, value: Boolean) {
    // A new handler is built on each call. SettingsScreen gives its handler the device's
    // screen-lock state as enabled.
    AppLockToggleHandler(enabled, scope, context).invoke(value)
}
