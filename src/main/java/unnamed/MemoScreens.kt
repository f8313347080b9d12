/*
 * Builds the memo screens on the view model from LocalNoteListViewModel, so the list, search, tag,
 * detail and archived screens and the drawer's tag list all read one account's memos. Top-level
 * screens go through MemoDrawer and screens reached from another go through BackScaffold. Any list
 * ends in MemoList, which draws each memo with MemoCard. The home screen syncs when it opens and
 * again on pull. The detail and archived screens follow the account's observeMemos flow and read
 * the store again on each emission. Explore gets its own model from the application's component.
 * Tag links are built by tagRoute and must match the "tag/{tag}" route that the drawer checks.
 */
package unnamed

import android.net.Uri
import android.text.format.DateUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import me.obrivel.moememos.MoeMemosApp
import me.obrivel.moememos.R

// The memo list (home), search, tag, explore, archived and memo detail screens, the drawer that
// leads between them and the memo card they show.

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MemosScreen(navController: NavHostController) {
    // Every screen reads the same view model instance, so a sync started here also updates the
    // drawer's tags and the tag screens.
    val viewModel = LocalNoteListViewModel.current
    val scope = rememberCoroutineScope()
    // Drives the pull indicator, which stays shown while the view model reports a refresh in
    // progress.
    val refreshing by viewModel.isRefreshing.collectAsState()
    // Opening the list syncs the account once; pulling it down syncs again.
    LaunchedEffect(Unit) { viewModel.sync() }
    // The search action and the button both push a route, so the back arrow on those screens
    // returns to this list.
    MemoDrawer(navController, stringResource(R.string.drawer_memos), actions = {
        IconButton({ navController.navigate("search") }) { Icon(Icons.Filled.Search, stringResource(R.string.list_search)) }
    }, floatingActionButton = {
        FloatingActionButton({ navController.navigate("input") }) { Icon(Icons.Filled.Add, stringResource(R.string.list_new_memo)) }
    }) { padding ->
        PullToRefreshBox(refreshing, { scope.launch { viewModel.sync() } }, Modifier.padding(padding).fillMaxSize()) {
            // A non-null loading message is shown in the error colour above the memos, and the
            // list is still drawn under it.
            MemoList(viewModel.items, navController, viewModel.loadingState.value)
        }
    }
}

@Composable
fun SearchScreen(navController: NavHostController) {
    val viewModel = LocalNoteListViewModel.current
    // Saveable, so the typed query survives rotation and the recreation of the activity.
    var query by rememberSaveable { mutableStateOf("") }
    // Keyed on the query, so each keystroke cancels the running search and starts a new one, and
    // an older result can never overwrite a newer one. A blank query such as "  " gives an empty
    // list without calling search.
    val results by produceState(emptyList<Memo>(), query) {
        value = if (query.isBlank()) emptyList() else viewModel.search(query)
    }
    BackScaffold(navController, stringResource(R.string.list_search)) { padding ->
        Column(Modifier.padding(padding)) {
            OutlinedTextField(query, { query = it }, Modifier.fillMaxWidth().padding(8.dp), singleLine = true,
                placeholder = { Text(stringResource(R.string.list_search)) })
            // There is no error line here. With no results the list shows the no-memos text,
            // including before anything is typed.
            MemoList(results, navController, null)
        }
    }
}

@Composable
fun TagScreen(navController: NavHostController, tag: String) {
    val viewModel = LocalNoteListViewModel.current
    // The filter runs over the whole shared list on every recomposition of the drawer content.
    MemoDrawer(navController, "#$tag") { padding ->
        // A tag also takes in the tags nested under it ("work" keeps "#work/notes").
        val memos = viewModel.items.filter { HashtagUtils.containsTag(it.content, tag) }
        Column(Modifier.padding(padding)) { MemoList(memos, navController, null) }
    }
}

@Composable
fun MemoDetailScreen(navController: NavHostController, memoId: String?) {
    val viewModel = LocalNoteListViewModel.current
    // Loading, then the memo, or null for a memo the account doesn't hold.
    val memo by produceState<Result<Memo?>?>(null, memoId) {
        // The account is looked up once per memoId. The producer is not restarted by a later
        // change of the current account.
        val account = viewModel.repository.services.current()
        // Read again on each change of the account's memos, so the card's changes show.
        (account?.observeMemos() ?: flowOf(null)).collect {
            // A memo marked deleted counts as not found, so a card deleted while it is open turns
            // into the not-found text on the next emission.
            value = Success(memoId?.let { account?.getMemo(it) }?.takeUnless { it.isDeleted }, null)
        }
    }
    BackScaffold(navController, "") { padding ->
        Column(Modifier.padding(padding).verticalScroll(rememberScrollState())) {
            // While the value is still null the column stays empty, which is the loading state.
            val loaded = memo as? Success ?: return@Column
            val shown = loaded.value
            if (shown != null) {
                MemoCard(shown, navController)
            } else {
                Text(stringResource(R.string.memo_not_found), Modifier.padding(16.dp))
            }
        }
    }
}

/** Others' public and protected memos on the current account's server. */
@Composable
fun ExploreScreen(navController: NavHostController) {
    // Throws ClassCastException if the application's component is not an AppModule.
    val module = (LocalContext.current.applicationContext as MoeMemosApp).component as AppModule
    // The initializer runs only when this screen's store holds no MemoModel yet, so the model and
    // its work outlive recomposition and rotation.
    val model: MemoModel = viewModel { ModuleProvider(module, 0, 1.toByte()).get() as MemoModel }
    // Has no keys, so explore runs once per entry into the composition. Until it returns, the
    // result stays null.
    val result by produceState<Result<List<MemoInput>>?>(null) { value = model.explore() }
    MemoDrawer(navController, stringResource(R.string.drawer_explore)) { padding ->
        LazyColumn(Modifier.padding(padding).fillMaxSize(), contentPadding = PaddingValues(8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // For a null result no items are added, so the screen stays blank while loading.
            when (val shown = result) {
                is Success -> items(shown.value) { memo ->
                    // Another's memo: its author and time, then its text with the card's pieces, read only.
                    val card = Memo(memo.remoteId, memo.remoteId, "", memo.content, memo.createdAt, memo.visibility, memo.pinned,
                        memo.archived, false, false, memo.updatedAt ?: memo.createdAt, null, memo.location)
                    Card(Modifier.fillMaxWidth()) {
                        Column(Modifier.padding(12.dp)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The relative text, such as "5 minutes ago", is computed at
                                // composition and is not refreshed until the item recomposes.
                                val time = DateUtils.getRelativeTimeSpanString(memo.createdAt.toEpochMilli(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
                                // listOfNotNull drops a missing creator or nickname, so the row
                                // then shows only the time instead of " · 5 minutes ago".
                                Text(listOfNotNull(memo.creator?.nickname, time).joinToString(" · "), style = MaterialTheme.typography.labelMedium,
                                    color = MaterialTheme.colorScheme.outline)
                                Spacer(Modifier.weight(1f))
                                MemoStatusIcons(card)
                            }
                            MemoCardContent(card, true, Modifier)
                        }
                    }
                }
                is Failure -> item { Text(shown.errorMessage(), Modifier.padding(8.dp)) }
                null -> {}
            }
        }
    }
}

/** The current account's archived memos, newest first. */
@Composable
fun ArchivedScreen(navController: NavHostController) {
    val viewModel = LocalNoteListViewModel.current
    val memos by produceState(emptyList<Memo>()) {
        // Without an account the producer ends at once and the screen keeps its empty list.
        val account = viewModel.repository.services.current() ?: return@produceState
        // Read again on each change of the account's memos, so the cards' changes show.
        account.observeMemos().collect {
            // The emitted list is ignored. Each change instead triggers a full read, and a failed
            // read shows as no memos.
            val all = (account.getAllMemos() as? Success)?.value.orEmpty()
            // Example: archived memos from Monday and Wednesday, plus a deleted archived one, show
            // as Wednesday then Monday, with the deleted one dropped.
            value = all.filter { it.archived && !it.isDeleted }.sortedByDescending { it.date }
        }
    }
    MemoDrawer(navController, stringResource(R.string.drawer_archived)) { padding ->
        Column(Modifier.padding(padding)) { MemoList(memos, navController, null) }
    }
}

/** The drawer's sections, in WorkspaceSync's modes: memos, explore, resources, archived, settings. */
private val drawerSections = listOf(
    R.string.drawer_memos to "memos",
    R.string.drawer_explore to "explore",
    R.string.drawer_resources to "resource",
    R.string.drawer_archived to "archived",
    R.string.drawer_settings to "settings",
)

/** A top-level screen: the drawer with the sections and the account's tags, and a top bar that opens it. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun MemoDrawer(
    navController: NavHostController,
    title: String,
    actions: @Composable () -> Unit = {},
    floatingActionButton: @Composable () -> Unit = {},
    content: @Composable (PaddingValues) -> Unit,
) {
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    val viewModel = LocalNoteListViewModel.current
    val entry by navController.currentBackStackEntryAsState()
    // The set both removes duplicates and sorts, so a tag used in ten memos is listed once, in
    // sorted order. It is rebuilt from all the memos on each recomposition.
    val tags = viewModel.items.flatMap { memo -> HashtagUtils.findHashtags(memo.content).map { it as String } }.toSortedSet()
    ModalNavigationDrawer(drawerContent = {
        ModalDrawerSheet(Modifier.verticalScroll(rememberScrollState())) {
            // The index in drawerSections becomes the mode byte handed to WorkspaceSync, so
            // reordering that list changes what each item does.
            drawerSections.forEachIndexed { mode, (label, route) ->
                NavigationDrawerItem({ Text(stringResource(label)) }, entry?.destination?.route == route, {
                    // Closing starts at once, and its Deferred is handed on rather than awaited
                    // here.
                    val closing = scope.async { drawerState.close() }
                    scope.launch { WorkspaceSync(CursorUtil(navController), closing, mode.toByte())(this) }
                }, Modifier.padding(horizontal = 12.dp))
            }
            // The tags header appears only when at least one memo has a tag.
            if (tags.isNotEmpty()) {
                Text(stringResource(R.string.drawer_tags), Modifier.padding(horizontal = 28.dp, vertical = 16.dp),
                    style = MaterialTheme.typography.titleSmall)
            }
            tags.forEach { tag ->
                val selected = entry?.destination?.route == "tag/{tag}" && entry?.arguments?.getString("tag") == tag
                NavigationDrawerItem({ Text("#$tag") }, selected, {
                    // Navigation runs first; the close is launched because it suspends while the
                    // drawer animates.
                    navController.navigate(tagRoute(tag))
                    scope.launch { drawerState.close() }
                }, Modifier.padding(horizontal = 12.dp))
            }
        }
    }, drawerState = drawerState) {
        // Each screen's content gets the Scaffold's padding, so it can stay clear of the top bar.
        Scaffold(topBar = {
            TopAppBar({ Text(title) }, navigationIcon = {
                IconButton({ scope.launch { drawerState.open() } }) { Icon(Icons.Filled.Menu, stringResource(R.string.list_menu)) }
            }, actions = { actions() })
        }, floatingActionButton = floatingActionButton, content = content)
    }
}

/** A screen reached from another: a top bar that goes back. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun BackScaffold(navController: NavHostController, title: String, content: @Composable (PaddingValues) -> Unit) {
    Scaffold(topBar = {
        TopAppBar({ Text(title) }, navigationIcon = {
            IconButton({ navController.popBackStack() }) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.list_back))
            }
        })
    }, content = content)
}

/**
 * Uri.encode also escapes '/', so "work/notes" becomes "work%2Fnotes" and fills a single route
 * segment.
 */
fun tagRoute(tag: String) = "tag/${Uri.encode(tag)}"

@Composable
private fun MemoList(memos: List<Memo>, navController: NavHostController, message: String?) {
    LazyColumn(Modifier.fillMaxSize(), contentPadding = PaddingValues(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The message row, when present, comes before the memos.
        if (message != null) item { Text(message, Modifier.padding(8.dp), color = MaterialTheme.colorScheme.error) }
        // Items are keyed by identifier, which keeps scroll position and item state across
        // updates. Two memos with the same identifier would make LazyColumn throw.
        items(memos, key = { it.identifier }) { MemoCard(it, navController) }
        // Follows any message row, so an error with no memos shows both lines.
        if (memos.isEmpty()) item { Text(stringResource(R.string.list_no_memos), Modifier.padding(8.dp)) }
    }
}

/** A memo: TimeLabelContent's card case (its time, status icons and menu, then its content); a tap opens it in the editor. */
@Composable
private fun MemoCard(memo: Memo, navController: NavHostController) {
    // The whole card is the tap target, so a tap anywhere on it runs UpdateAction for this memo.
    Card(Modifier.fillMaxWidth().clickable { UpdateAction(navController, memo, 0).invoke() }) {
        Column(Modifier.padding(top = 4.dp, bottom = 12.dp)) {
            // The card's body comes from TimeLabelContent, which is run as a composable lambda
            // under CARD_CONTENT_KEY in this Column's scope.
            composableLambda(currentComposer, CARD_CONTENT_KEY, true, TimeLabelContent(memo, 0)).invoke(this, currentComposer, 0)
        }
    }
}

/** The group key of the card's content lambda. */
private const val CARD_CONTENT_KEY = 0x4d656d6f
