/*
 * Keeps an observable, sorted list of the current account's memos for a Compose screen, reloading
 * it when the observed error state or the stored sort order changes. Every load goes through
 * loadItems, which refills items on success or puts a message in loadingState on failure. sync and
 * editMemo change data on the service first, then reload the list or patch one entry. isRefreshing
 * is true only while sync runs, and syncNotes waits for it to drop.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class NoteListViewModel(
  val repository: NoteRepository,
  val settings: AppSettings,
  val context: Context,
) : ViewModel() {
  val items = SnapshotStateList<Memo>()
  val pendingItems = SnapshotStateList<Memo>()
  val loadingState = mutableStateOf<String?>(null)
  val errorState = mutableStateOf(defaultList)
  val items1 =
    settings.preferences
      .map { it.searchQuery }
      .distinctUntilChanged()
      .stateIn(viewModelScope, WhileUiSubscribed, null)
  val isLoading = repository.syncState.stateIn(viewModelScope, WhileUiSubscribed, SyncState())
  val isRefreshing = MutableStateFlow(false)

  init {
    // snapshotFlow also emits the current value when first collected, so refresh runs once at
    // start as well as the loadItems launched below.
    val stateChanges = snapshotFlow { errorState.value }
    val refreshes = stateChanges.onEach { refresh() }
    viewModelScope.launch { refreshes.collect() }
    viewModelScope.launch { loadItems() }
    // A new sort order reorders the list.
    viewModelScope.launch { AppSettingsStore.sortOrder(context).distinctUntilChanged().drop(1).collect { loadItems() } }
  }

  suspend fun refresh() {
    // Running under the view model scope's context ties the load to that scope, so clearing the
    // view model cancels it.
    withContext(viewModelScope.coroutineContext) {
      loadItems()
    }
  }

  suspend fun syncNotes() {
    // Returns at once when no sync is running; otherwise suspends until sync's finally block
    // resets the flag.
    isRefreshing.first { !it }
  }

  suspend fun loadItems() {
    val service = repository.services.current()
    // A null service gives a null result, which is not a Success and so falls to the else branch.
    when (val result = service?.getLocalMemos()) {
      is Success -> {
        val sorted = result.value.sortedByOrder(AppSettingsStore.sortOrder(context).first())
        items.clear()
        items.addAll(sorted)
        loadingState.value = null
      }

      else -> loadingState.value = errorMessageOf(result)
    }
  }

  suspend fun refreshAll() {
    withContext(viewModelScope.coroutineContext) {
      refresh()
    }
  }

  suspend fun search(query: String) =
    withContext(viewModelScope.coroutineContext) {
      repository.search(query).sortedByOrder(AppSettingsStore.sortOrder(context).first())
    }

  /** Syncs the current account with its server and reloads the list; [isRefreshing] holds meanwhile. */
  suspend fun sync() {
    isRefreshing.value = true
    try {
      val result = repository.services.current()?.sync()
      // The list is reloaded even after a failed sync; the failure message is set afterwards so
      // the load's own success, which clears loadingState, does not erase it.
      loadItems()
      if (result is Failure) loadingState.value = errorMessageOf(result)
    } finally {
      isRefreshing.value = false
    }
  }

  /** Saves a memo's new text and puts the saved memo in its place in the list. */
  suspend fun editMemo(id: String, content: String, resources: List<Resource>, visibility: Visibility) {
    val result = repository.services.current()?.updateMemo(id, content, resources, visibility, null, false, null)
    if (result is Success) replaceItem(result.value) else loadingState.value = errorMessageOf(result)
  }

  fun replaceItem(memo: Memo) {
    val list = items
    // Matched by identifier. An item not in the list is ignored.
    val index = list.indexOfFirst { it.identifier == memo.identifier }
    if (index != -1) {
      list[index] = memo
    }
  }
}

/** Pinned memos first, then by the stored sort order: created newest, created oldest, updated newest, updated oldest. */
fun List<Memo>.sortedByOrder(order: Int): List<Memo> {
  // Example: order 3 fails order < 2, so lastModified is compared, and 3 % 2 is 1, so the order
  // stays ascending. Any order of 2 or more compares lastModified.
  val byTime = compareBy<Memo> { if (order < 2) it.date else it.lastModified }
  return sortedWith(compareByDescending<Memo> { it.pinned }.then(if (order % 2 == 0) byTime.reversed() else byTime))
}
