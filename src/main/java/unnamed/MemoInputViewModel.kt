package unnamed

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The memo editor's state that outlives a recomposition: the memo's attachments, the account's
 * draft, and the saves (a new memo, an edit, or a memo made from shared content).
 */
class MemoInputViewModel(
    private val accounts: AccountService,
    private val settings: SettingsStore,
    private val context: Context,
) : ViewModel() {
    /** The attachments the memo will be saved with. */
    val attachments = mutableStateListOf<Resource>()

    /** The memo the editor was opened on; null for a new one. */
    var currentId: String? = null

    /** The account whose draft the editor holds. */
    var draftKey: String? = null

    /** The visibility a new memo starts with. */
    val owners: Flow<Visibility> = flowOf(Visibility.PRIVATE)

    /** The current account's draft, null when there is none. */
    val draftText: Flow<String?> = settings.currentAccount.map { account ->
        draftKey = account?.accountKey
        account?.settings?.draft?.takeIf { it.isNotEmpty() }
    }

    /** Attachments of a new memo, which leaving the editor keeps with the draft text. */
    val draftResources: List<Resource> get() = if (currentId == null) attachments else emptyList()

    suspend fun loadMemo(id: String): Memo? = accounts.current()?.getMemo(id)

    /** Copies (and, for a server account, uploads) a shared or picked file as an attachment. */
    suspend fun fetch(uri: Uri, memoId: String?): Result<Resource> {
        val repository = accounts.current() ?: return Failure(NotLoggedInException)
        val resolver = context.contentResolver
        val filename = resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        } ?: uri.lastPathSegment ?: "attachment"
        val mimeType = resolver.getType(uri)?.let { runCatching { parseMimeType(it) }.getOrNull() }
        val result = repository.addResource(filename, mimeType, uri, memoId)
        if (result is Success) attachments.add(result.value)
        return result
    }

    /** A new memo from shared content; the draft stays as it is. The tags come from the text on the server. */
    suspend fun sync(content: String, visibility: OwnerHolder, tags: List<Any?>, pushNow: Boolean, location: Location?): Result<Memo> =
        accounts.current()?.createMemo(content, visibility.visibility, attachments.toList(), !pushNow, location)
            ?: Failure(NotLoggedInException)

    /** Saves the edit of memo [id]. */
    suspend fun replaceItem(id: String, content: String, visibility: OwnerHolder, tags: List<Any?>, location: Location?): Result<Memo> =
        accounts.current()?.updateMemo(id, content, attachments.toList(), visibility.visibility, null, false, LocationUpdate(location))
            ?: Failure(NotLoggedInException)

    /** Saves a new memo. */
    suspend fun refreshAll(content: String, visibility: OwnerHolder, tags: List<Any?>, location: Location?): Result<Memo> =
        accounts.current()?.createMemo(content, visibility.visibility, attachments.toList(), false, location)
            ?: Failure(NotLoggedInException)

    /** After a new memo is saved: the draft becomes [text] and the attachments go. */
    suspend fun reset(text: String, location: Location?) {
        attachments.clear()
        storeDraft(text)
    }

    suspend fun clearDraft() = storeDraft("")

    /** Keeps the text of a new memo as the account's draft; an edit or shared content keeps none. */
    suspend fun saveDraft(text: String, visibility: OwnerHolder, tags: List<Any?>, isNew: Boolean, shared: Boolean) {
        if (isNew && !shared) storeDraft(text)
    }

    /** The draft as stored, compared with the editor's text when leaving. */
    suspend fun storedDraft(): String = settings.currentAccount.first()?.settings?.draft.orEmpty()

    private suspend fun storeDraft(text: String) {
        val accountKey = settings.currentAccount.first()?.accountKey ?: return
        settings.saveDraft(accountKey, text)
    }
}

// The editor's collaborators under the names its first-commit classes give them.
typealias DocumentLoader = MemoInputViewModel
typealias SharedPayload = ShareContent
typealias EditTarget = Memo
typealias MemoVisibility = OwnerHolder
typealias Notifier = MessageHost
typealias InputCallback = NavHostController
typealias InputHost = CoroutineScope
typealias Releaser = CursorUtil

/** The visibility the editor has chosen; null until one is. */
class OwnerHolder(val owner: Visibility?) {
    val visibility: Visibility get() = owner ?: Visibility.PRIVATE
}

/** Where the memo will be: the place the editor attached, if any. */
data class PlaceSelection(val place: Location?)

/** The memo an edit saves into. */
class PendingRequest(val name: String)

/** Whether the editor holds shared content (its draft is kept apart). */
class EditorModeState(val mode: Boolean)

/** Reports to the app's log; the editor passes none, so a shared memo is pushed at once. */
interface RemoteLogger

/** Closes the editor. */
fun interface Session {
    fun close()
}

/** Done before the editor closes after a save: the keyboard goes. */
fun interface Syncer {
    fun finish()
}

/** Shows a message to the user. */
class MessageHost(private val context: Context) {
    fun show(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /** The call as compiled suspend code makes it (SuspendWorkerTask case 2); it never suspends. */
        @JvmStatic
        fun show(host: MessageHost, message: String?, cont: kotlin.coroutines.Continuation<*>): Any = host.show(message)
    }
}


val Memo.id: String get() = identifier

val Memo.attachments: List<Resource> get() = resources

@Suppress("UNCHECKED_CAST")
val Memo.tags: List<Any?> get() = (HashtagUtils.findHashtags(content) as Set<String>).toList()

val Memo.owner: Visibility get() = visibility

object ShowRecord {
    suspend fun <T> firstValue(flow: Flow<T>): T = flow.first()
}

object EditorChecks {
    /** An opened memo may replace the editor's fields while they still hold what it was opened with. */
    fun canReplace(
        loader: DocumentLoader,
        document: MutableState<Memo?>,
        folder: MutableState<Any?>,
        text: MutableState<EditorValue>,
        tags: MutableState<Any?>,
        owner: MutableState<OwnerHolder>,
    ): Boolean {
        val memo = document.value ?: return text.value.text.text.isEmpty()
        return text.value.text.text == memo.content && owner.value.owner == memo.visibility
    }
}

object SyncChecks {
    fun isOnline(shared: androidx.compose.runtime.State<Boolean>) = !shared.value

    /** Nothing to save: a new memo left empty, or an edit that changed nothing. */
    fun isReady(
        repository: MemoInputViewModel,
        pending: androidx.compose.runtime.MutableState<PendingRequest?>,
        document: androidx.compose.runtime.MutableState<*>,
        text: androidx.compose.runtime.MutableState<androidx.compose.ui.text.input.TextFieldValue>,
        visibility: androidx.compose.runtime.MutableState<OwnerHolder>,
        place: androidx.compose.runtime.MutableState<PlaceSelection>,
    ): Boolean {
        val memo = document.value as Memo?
        if (pending.value == null || memo == null) return text.value.text.isBlank() && repository.attachments.isEmpty()
        return text.value.text == memo.content && visibility.value.visibility == memo.visibility &&
            place.value.place == memo.location && repository.attachments.toList() == memo.resources
    }
}

object ResultMessages {
    fun errorMessage(result: Result<*>) = result.errorMessage()
}

object DraftComparison {
    /** True when leaving needs no draft written: the memo was saved or the draft already holds the text. */
    suspend fun isUnchanged(
        model: MemoInputViewModel,
        saved: androidx.compose.runtime.MutableState<*>,
        document: androidx.compose.runtime.MutableState<*>,
        text: androidx.compose.runtime.MutableState<eu4>,
        visibility: androidx.compose.runtime.MutableState<MemoVisibility>,
        options: androidx.compose.runtime.MutableState<EditorModeState>,
    ): Boolean = saved.value == true || text.value.a.j == model.storedDraft()
}

object TagExtractor {
    @Suppress("UNCHECKED_CAST")
    fun extract(text: String): Set<String> = HashtagUtils.findHashtags(text) as Set<String>
}

object MemoInputActions {
    fun finish(navController: InputCallback, scope: InputHost) {
        navController.popBackStack()
    }
}

/** A location permission of either precision. */
object LocationPermission {
    fun isGranted(context: Context) =
        listOf(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            .any { context.checkSelfPermission(it) == android.content.pm.PackageManager.PERMISSION_GRANTED }
}
