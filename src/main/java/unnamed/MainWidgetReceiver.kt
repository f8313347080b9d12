package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import dagger.hilt.android.EntryPointAccessors
import me.obrivel.moememos.R

/** The single-memo widget: the memo its state names, from the current account; a tap opens it. */
class MainWidgetReceiver : AppWidgetBase() {
    override val stateDefinition = WidgetStateDefinition.Default

    override suspend fun onReceive(context: Context) {
        val repository = EntryPointAccessors.fromApplication(context.applicationContext, WidgetEntryPoint::class.java).repository()
        showContent {
            val selection = currentSelection()
            val memoId = selection.get(Selection.MemoId)
            val refreshedAt = selection.get(Selection.Size) ?: 0L
            val loading = remember { mutableStateOf<Any?>(true) }
            val error = remember { mutableStateOf<Any?>(null) }
            val memo = remember { mutableStateOf<Any?>(null) }
            LaunchedEffect(memoId, refreshedAt) {
                loadWidgetMemo(repository, context, memoId, error, memo)
                loading.value = false
            }
            val colors = LocalWidgetColors.current
            Box(modifier = GlanceModifier.fillMaxSize().background(colors.background).padding(12.dp)) {
                // Loading, then an error, then a missing memo, then the memo, which a tap opens.
                MemoNavigationContent(context, false, loading, error, memo).invoke(null, currentComposer, 0)
            }
        }
    }
}

/** The memo [memoId] of the current account, or the message that there is no account. */
suspend fun loadWidgetMemo(repository: Repository, context: Context, memoId: String?, error: MutableState<Any?>, memo: MutableState<Any?>) {
    val current = repository.current()
    if (current == null) {
        error.value = context.getString(R.string.widget_no_account)
        return
    }
    error.value = null
    memo.value = memoId?.let { current.getMemo(it) }
}

/** A line of text in the widget's colours. */
@Composable
fun WidgetMessage(text: String) {
    Text(text, style = TextStyle(color = LocalWidgetColors.current.onBackground))
}
