/*
 * A Glance app widget that shows a list of memos. On receive, it gets the repository through a
 * Hilt entry point and reads one settings snapshot. It then checks whether the current widget
 * entry uses single-type colors, wraps the context for the locale, and renders runStartingAt.
 * runStartingAt keeps the memo list, a Boolean flag and an optional message in remembered state. A
 * fetch job fills that state, and the layout is a clickable column that opens MainActivity.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionStartActivity
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.first

import me.obrivel.moememos.MainActivity

class MemosWidgetReceiver : AppWidgetBase() {
    override val stateDefinition = WidgetStateDefinition.Default

    override suspend fun onReceive(context: Context) {
        val repository = EntryPointAccessors.fromApplication(
            context.applicationContext,
            WidgetEntryPoint::class.java
        ).repository()
        // Only the first value that the settings flow emits is used. Later changes to the settings
        // do not affect content that is already shown.
        val settings = context.settingsDataStore.data.first()

        val selected = settings.entries.find { it.widgetId == settings.currentId }
        // If no entry matches currentId, or the entry has no colors, single is false.
        val single = selected?.colors?.type == ColorType.SINGLE

        // The wrapped context shadows the parameter, so the content and the fetch job use the
        // locale-wrapped context.
        val context = LocaleManager.wrap(context)
        showContent {
            runStartingAt(context, repository, currentSelection(), single)
        }
    }

    @Composable
    fun renderPreview(
        context: Context,
        koin: MemoItem,
        single: Boolean,
        flag: Boolean
    ) {
        val modifier = GlanceModifier.fillMaxWidth()
        // Passing flag true removes the bottom padding. Otherwise the bottom padding is 4, the
        // same as the top.
        val bottom = if (flag) 0.0f else 4.0f

        Box(
            modifier = modifier.then(
                EdgePadding(
                    paddingDimension(2.0f),
                    paddingDimension(4.0f),
                    paddingDimension(2.0f),
                    paddingDimension(bottom)
                )
            )
        ) {
            MemoItemContent(koin, context, single, flag)
        }
    }

    @Composable
    fun runStartingAt(
        context: Context,
        r1: Repository,
        u1: Selection,
        single: Boolean
    ) {
        val snapshot = remember { mutableStateOf(emptyList<MemoItem>()) }
        val keys = remember { mutableStateOf(true) }
        val selfPhrase = remember { mutableStateOf<String?>(null) }

        val title = u1.get(Selection.Title)
        val nav = u1.get(Selection.Flag) ?: false
        // If the selection holds no count, the default is 10 items. If it holds no size, the
        // default is 0.
        val count = u1.get(Selection.Count) ?: 10
        val maxLines = u1.get(Selection.Size) ?: 0L

        // The fetch job is cancelled and restarted whenever the title, flag, count or size
        // changes. It writes its results into the remembered states, and those writes recompose
        // the column.
        LaunchedEffect(title, nav, count, maxLines) {
            FetchAndSaveJob(r1, context, keys, count, title, nav, snapshot, selfPhrase)(this)
        }

        val colors = LocalWidgetColors.current
        val modifier = GlanceModifier.fillMaxSize().background(colors.background)
        val intent = Intent(
            context,
            MainActivity::class.java
        ).apply {
            flags = 335544320
        }
        val finalModifier = modifier
            .clickable(actionStartActivity(intent))
            .padding(16.dp)

        Column(modifier = finalModifier) {
            WidgetContent(context, single, title, keys, selfPhrase, snapshot)
        }
    }
}
