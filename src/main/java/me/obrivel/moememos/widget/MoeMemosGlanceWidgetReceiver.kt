package me.obrivel.moememos.widget

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import unnamed.CoroutineLauncher
import unnamed.CoroutineScopes
import unnamed.GlanceAppWidgetReceiver
import unnamed.GlanceWidget
import unnamed.IoDispatcher
import unnamed.MemosWidgetReceiver
import unnamed.Result2
import unnamed.WidgetDisabledTask
import unnamed.WorkData

class MoeMemosGlanceWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceWidget: GlanceWidget = MemosWidgetReceiver()

    override fun onDisabled(context: Context) {
        super.onDisabled(context)
        // Runs the cleanup for the removed widgets on the IO dispatcher
        CoroutineLauncher.launch(
            CoroutineScopes.create(IoDispatcher.INSTANCE),
            null,
            null,
            WidgetDisabledTask(context, null),
            3,
        )
    }

    /**
     * Scheduling uses a unique work name with KEEP, so enabling more widgets never restarts an
     * already queued refresh.
     */
    override fun onEnabled(context: Context) {
        super.onEnabled(context)
        WidgetUpdater.scheduleUpdates(context)
    }

    class WidgetUpdateWorker(private val appContext: Context, workerParams: WorkerParameters) :
        CoroutineWorker(appContext, workerParams) {
        /**
         * Refreshes every widget and always reports success with empty output data.
         */
        override suspend fun c(): Result {
            WidgetUpdater.refreshAll(appContext)
            return Result2(WorkData.EMPTY)
        }
    }
}
