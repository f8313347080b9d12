/*
 * Data and Glance UI behind the home-screen memo widgets. Each widget keeps its own Preferences
 * under the Selection keys, and WidgetStateBlock stamps a refresh time into them. loadWidgetMemos,
 * run through FetchAndSaveWork, syncs the current account and fills the loading, memos and error
 * states that WidgetContent draws. WidgetSettings is a separate JSON DataStore of per-widget
 * colour choices. WidgetDisabledTask stops the periodic refresh.
 */
package unnamed

import android.content.Context
import android.text.format.DateUtils
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.sp
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import androidx.datastore.dataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.layout.Column
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.work.WorkManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.InputStream
import java.io.OutputStream
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.SerializationException
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import me.obrivel.moememos.R
import me.obrivel.moememos.widget.RefreshAction

/** What the widgets read: the accounts, whose current one gives the memos. */
typealias Repository = AccountService

typealias MemoItem = Memo

/**
 * Widget code is not injected by Hilt, so it pulls the singleton-scoped account service from the
 * app graph through this entry point.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface WidgetEntryPoint {
    fun repository(): Repository
}

/** A widget's own state: what it shows, and when it was last refreshed. */
class Selection(private val preferences: Preferences) {
    /**
     * Returns null when the widget has never stored that key, for example before its first refresh
     * or before a memo was picked.
     */
    operator fun <T> get(key: Preferences.Key<T>): T? = preferences[key]

    companion object {
        /**
         * These names are what gets written to disk, so renaming one loses values already saved
         * for placed widgets. Size holds the refresh time in milliseconds under "refreshed_at",
         * and Flag holds the pinned-only choice.
         */
        val Title = stringPreferencesKey("title")
        val Flag = booleanPreferencesKey("pinned_only")
        val Count = intPreferencesKey("count")
        val Size = longPreferencesKey("refreshed_at")
        val MemoId = stringPreferencesKey("memo_id")
    }
}

/** Stamps the refresh time, which makes the widget's content load its memos again. */
class WidgetStateBlock(arity: Int, completion: Continuation<*>?, private val kind: Byte) : suspend (MutablePreferences) -> Unit {
    /**
     * Each call writes the current time, so the widget's state changes even when nothing else did.
     */
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[Selection.Size] = System.currentTimeMillis()
    }
}

/** When the last widget is gone, so is the periodic refresh. */
class WidgetDisabledTask(private val context: Context, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The name must match the unique work the periodic refresh is enqueued under, or this call
        // cancels nothing.
        WorkManager.getInstance(context).cancelUniqueWork("moe_memos_widget_update_work")
    }
}

@Serializable
enum class ColorType { DYNAMIC, SINGLE }

@Serializable
class WidgetColors(val type: ColorType = ColorType.DYNAMIC)

@Serializable
class WidgetEntry(val widgetId: Int, val colors: WidgetColors? = null)

@Serializable
class WidgetSettings(val entries: List<WidgetEntry> = emptyList(), val currentId: Int = 0)

/**
 * A missing file yields defaultValue: no entries and currentId 0.
 */
private object WidgetSettingsSerializer : Serializer<WidgetSettings> {
    override val defaultValue = WidgetSettings()

    override suspend fun readFrom(input: InputStream): WidgetSettings = try {
        // Text that does not decode as WidgetSettings is rethrown as CorruptionException, the
        // error DataStore expects for unreadable data.
        Json.decodeFromString(input.readBytes().decodeToString())
    } catch (e: SerializationException) {
        throw CorruptionException("Unreadable widget settings", e)
    }

    /**
     * Encodes with the same generated serializer that readFrom decodes with, so written files read
     * back.
     */
    override suspend fun writeTo(t: WidgetSettings, output: OutputStream) =
        output.write(Json.encodeToString(WidgetSettings.serializer(), t).encodeToByteArray())
}

/**
 * The delegate keeps one DataStore for this file name per process. A second DataStore on the same
 * file would conflict with it.
 */
val Context.settingsDataStore by dataStore("widget_settings.json", WidgetSettingsSerializer)

/** The list widget's load, as [FetchAndSaveJob] runs it on the IO dispatcher. */
class FetchAndSaveWork(
    private val repository: Repository,
    private val context: Context,
    private val loading: MutableState<*>,
    private val count: Int,
    private val title: String?,
    private val pinnedOnly: Boolean,
    private val memos: MutableState<*>,
    private val error: MutableState<*>,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    // The states arrive untyped. The casts assume they were created holding Boolean,
    // List<MemoItem> and String? values, and a wrong type only fails when a value is read.
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) = loadWidgetMemos(
        repository, context, loading as MutableState<Boolean>, count, title, pinnedOnly,
        memos as MutableState<List<MemoItem>>, error as MutableState<String?>,
    )
}

/** Syncs the current account, then lists its memos, pinned first and newest first. */
suspend fun loadWidgetMemos(
    repository: Repository,
    context: Context,
    loading: MutableState<Boolean>,
    count: Int,
    title: String?,
    pinnedOnly: Boolean,
    memos: MutableState<List<MemoItem>>,
    error: MutableState<String?>,
) {
    // Set before the sync, so WidgetContent can show its loading text while memos is still empty.
    loading.value = true
    val current = repository.current()
    // With no current account, memos keeps its earlier value and only the error is set.
    if (current == null) {
        error.value = context.getString(R.string.widget_no_account)
    } else {
        // Offline the widget still shows what is stored locally.
        current.sync()
        // Reads local storage after the sync, so the sync affects the result only through what it
        // stored.
        when (val result = current.getLocalMemos()) {
            is Success -> {
                error.value = null
                // Example: with count 2 and memos A (pinned, oldest), B (newer) and C (newest),
                // the order is A, C, B and the result is A then C. With pinnedOnly, only A
                // remains.
                memos.value = result.data.filter { !pinnedOnly || it.pinned }
                    .sortedWith(compareByDescending<Memo> { it.pinned }.thenByDescending { it.date })
                    .take(count)
            }
            is Failure -> error.value = result.throwable.message ?: context.getString(R.string.memory_widget_load_failed)
        }
    }
    // Reached on both the no-account path and the loaded path.
    loading.value = false
}

@Composable
fun MemosWidgetReceiver.WidgetContent(
    context: Context,
    single: Boolean,
    title: String?,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
    memos: MutableState<List<MemoItem>>,
) {
    val colors = LocalWidgetColors.current
    // The refresh icon is drawn before any message check, so it shows while loading, on error and
    // with no memos.
    Image(ImageProvider(R.drawable.ic_refresh), context.getString(R.string.widget_refresh), GlanceModifier.clickable(actionRunCallback<RefreshAction>()))
    if (title != null) {
        Text(title, style = TextStyle(color = colors.onBackground, fontWeight = FontWeight.Bold))
    }
    // Loading wins only while no memos are shown yet, so a refresh over an existing list keeps the
    // list. After that, an error beats the empty-list text.
    val message = when {
        loading.value && memos.value.isEmpty() -> context.getString(R.string.widget_loading)
        error.value != null -> error.value
        memos.value.isEmpty() -> context.getString(R.string.widget_no_memos)
        else -> null
    }
    if (message != null) {
        Text(message, style = TextStyle(color = colors.onBackground))
        // Whenever a message shows, the list is skipped, including on an error while old memos are
        // still held.
        return
    }
    val list = memos.value
    LazyColumn {
        // The last flag is decided by identity, not equality, against the final element.
        items(list) { memo -> renderPreview(context, memo, single, memo === list.last()) }
    }
}

/** One memo: when it was written, and the start of its text. */
@Composable
fun MemoItemContent(memo: MemoItem, context: Context, single: Boolean, last: Boolean) {
    val colors = LocalWidgetColors.current
    // A single-colour widget draws its text in the accent colour.
    val color = if (single) colors.primary else colors.onBackground
    // Measured from now with minute resolution, so a memo written seconds ago is still described
    // in minutes.
    val time = DateUtils.getRelativeTimeSpanString(memo.date.toEpochMilli(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
    Column {
        Text(time.toString(), style = TextStyle(color = color, fontSize = 12.sp))
        // Three lines at most, so long memos show only their start.
        Text(memo.content, style = TextStyle(color = color, fontSize = 14.sp), maxLines = 3)
    }
}
