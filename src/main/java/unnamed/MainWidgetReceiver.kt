package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.compose.ui.unit.dp
import dagger.hilt.android.EntryPointAccessors
import me.obrivel.moememos.MainActivity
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
            val loading = remember { mutableStateOf(true) }
            val memo = remember { mutableStateOf<Memo?>(null) }
            LaunchedEffect(memoId, refreshedAt) {
                memo.value = memoId?.let { repository.current()?.getMemo(it) }
                loading.value = false
            }
            val colors = LocalWidgetColors.current
            val shown = memo.value
            val modifier = GlanceModifier.fillMaxSize().background(colors.background).padding(12.dp)
            if (shown == null) {
                Box(modifier = modifier) {
                    val text = if (loading.value) R.string.widget_loading else R.string.widget_memo_missing
                    Text(context.getString(text), style = TextStyle(color = colors.onBackground))
                }
            } else {
                val intent = Intent(context, MainActivity::class.java)
                    .setAction("me.obrivel.moememos.action.VIEW_MEMO")
                    .putExtra("memoId", shown.identifier)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                Box(modifier = modifier.clickable(actionStartActivity(intent))) {
                    MemoItemContent(shown, context, false, true)
                }
            }
        }
    }
}
