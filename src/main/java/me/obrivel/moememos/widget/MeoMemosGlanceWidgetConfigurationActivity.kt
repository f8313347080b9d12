/*
 * Lets the user choose the memo shown by a newly placed single-memo widget. It lists the current
 * account's local memos. A tap stores the memo's id in that widget's Glance state and redraws the
 * widget. Only then does it report RESULT_OK to the widget host with the widget id and close.
 */
package me.obrivel.moememos.widget

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import me.obrivel.moememos.MoeMemosApp
import unnamed.ActivityComponent
import unnamed.ActivityHolder
import unnamed.ActivityInjector
import unnamed.AppModule
import unnamed.MainWidgetReceiver
import unnamed.Memo
import unnamed.Repository
import unnamed.Selection
import unnamed.Success
import unnamed.WidgetUpdateHelper

/** Picks the memo a single-memo widget shows, from the current account's memos. */
class MeoMemosGlanceWidgetConfigurationActivity : ComponentActivity(), ActivityHolder {
    @JvmField
    var injected = false

    /**
     * Filled in by injection. While it is null, or when there is no current account, the list
     * stays empty.
     */
    @JvmField
    var repository: Repository? = null

    init {
        addOnContextAvailableListener(ActivityInjector(this, 2))
    }

    fun generatedComponent(): Any = ActivityComponent((application as MoeMemosApp).component as AppModule)

    /**
     * Read from the launching intent when first used. INVALID_APPWIDGET_ID is used when the host
     * sent no id.
     */
    private val appWidgetId by lazy {
        intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Backing out leaves no widget behind.
        setResult(RESULT_CANCELED, result())
        setContent {
            val memos = remember { mutableStateOf(emptyList<Memo>()) }
            LaunchedEffect(Unit) {
                // Runs once per composition. A result that is not Success leaves the list empty
                // rather than showing an error.
                val loaded = repository?.current()?.getLocalMemos()
                if (loaded is Success) memos.value = loaded.data
            }
            LazyColumn {
                items(memos.value) { memo ->
                    Text(
                        memo.content,
                        maxLines = 2,
                        modifier = Modifier.fillMaxWidth().clickable { select(memo.identifier) }.padding(16.dp),
                    )
                }
            }
        }
    }

    /**
     * The host reads the widget id from this intent for both the cancelled and the OK result.
     */
    private fun result() = Intent().putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)

    /** Saves the memo as the widget's, redraws the widget and closes. */
    fun select(memoId: String) {
        // Runs in lifecycleScope, so the steps stop if the activity is destroyed before they
        // finish.
        lifecycleScope.launch {
            val glanceId = GlanceAppWidgetManager(this@MeoMemosGlanceWidgetConfigurationActivity).getGlanceIdBy(appWidgetId)
            // The memo id is saved first, so the update below draws the chosen memo.
            WidgetUpdateHelper.updateState(this@MeoMemosGlanceWidgetConfigurationActivity, glanceId) { it[Selection.MemoId] = memoId }
            MainWidgetReceiver().update(this@MeoMemosGlanceWidgetConfigurationActivity, glanceId)
            // This replaces the earlier RESULT_CANCELED, and only after the widget has its memo.
            setResult(RESULT_OK, result())
            finish()
        }
    }

    companion object {
        @JvmField
        val M = 0
    }
}
