/*
 * Receives widget broadcasts for the memos Glance widget and ties its lifecycle to background
 * work. When a widget is first enabled, `WidgetUpdater` enqueues the periodic
 * `WidgetUpdateWorker`, whose `doWork` refreshes every widget. When the last widget is disabled, a
 * cleanup task is launched on the IO dispatcher.
 */
package me.obrivel.moememos.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.CoroutineLauncher
import kotlinx.coroutines.CoroutineScope
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.GlanceAppWidget
import kotlinx.coroutines.Dispatchers
import unnamed.MemosWidgetReceiver
import androidx.work.Data
import unnamed.WidgetDisabledTask

class MoeMemosGlanceWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = MemosWidgetReceiver()

    /**
     * The launch does not wait: `onDisabled` returns at once while the cleanup runs in its own new
     * scope.
     */
    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Runs the cleanup for the removed widgets on the IO dispatcher
        CoroutineLauncher.launch(
            CoroutineScope(Dispatchers.IO),
            null,
            null,
            WidgetDisabledTask(context, null),
            3,
        )
    }

    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        // Repeated enable broadcasts are harmless, because the unique work uses the KEEP policy.
        WidgetUpdater.scheduleUpdates(context)
    }

    /**
     * WorkManager creates this worker by class from the periodic request built in
     * `WidgetUpdater.scheduleUpdates`.
     */
    class WidgetUpdateWorker(private val appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams) {
        override suspend fun doWork(): Result {
            WidgetUpdater.refreshAll(appContext)
            // Success is reported only after `refreshAll` has returned, so every widget has been
            // redrawn by then.
            return Result.success(Data.EMPTY)
        }
    }
}
