/*
 * Keeps the widgets fresh. `scheduleUpdates` enqueues one uniquely named periodic request that
 * runs `WidgetUpdateWorker`, and that worker calls `refreshAll`. `refreshAll` walks the widget ids
 * of both receiver types and redraws each one; memos widgets get a state update first.
 */
package me.obrivel.moememos.widget

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.work.PeriodicWorkRequest
import unnamed.MainWidgetReceiver
import unnamed.MemosWidgetReceiver
import unnamed.PeriodicRequestBuilder
import unnamed.Ranges
import unnamed.WidgetStateBlock
import unnamed.WidgetUpdateHelper
import unnamed.WorkContinuation
import androidx.work.WorkManager
import unnamed.WorkRequestBuilder
import unnamed.WorkSpec

/**
 * Schedules the periodic widget refresh and refreshes all widgets.
 */
object WidgetUpdater {
    @JvmStatic
    fun scheduleUpdates(context: Context) {
        val builder: WorkRequestBuilder =
            PeriodicRequestBuilder(MoeMemosGlanceWidgetReceiver.WidgetUpdateWorker::class.java, 1.toByte())
        val workSpec = builder.workSpec as WorkSpec
        // Every 30 minutes, with the flex period kept between 5 minutes and the interval
        workSpec.intervalDuration = 1800000L
        // `coerceIn(1800000, 300000, 1800000)` yields 1800000, so the flex window covers the whole
        // 30-minute interval.
        workSpec.flexDuration = Ranges.coerceIn(1800000L, 300000L, 1800000L)
        val updateRequest = builder.build() as PeriodicWorkRequest

        // Because the work is unique and uses KEEP, an already queued request with this name is
        // left alone and the new one is dropped, so the schedule is not reset.
        WorkContinuation(
            WorkManager.getInstance(context),
            "moe_memos_widget_update_work",
            ExistingWorkPolicy.KEEP,
            listOf(updateRequest),
            0,
        ).enqueue()
    }

    /**
     * Both id lists are fetched before any update starts, so a widget added during the loops is
     * not refreshed until the next run.
     */
    suspend fun refreshAll(context: Context) {
        val manager = GlanceAppWidgetManager(context)
        val memosIds = manager.getGlanceIds(MemosWidgetReceiver::class.java)
        val mainIds = manager.getGlanceIds(MainWidgetReceiver::class.java)

        // Widgets are refreshed one after another; an exception from one stops the rest, including
        // every main widget.
        memosIds.forEach {
            WidgetUpdateHelper.updateState(context, it, WidgetStateBlock(2, null, 6.toByte()))
            MemosWidgetReceiver().update(context, it)
        }

        mainIds.forEach {
            // Main widgets are only redrawn; their stored state is not changed.
            MainWidgetReceiver().update(context, it)
        }
    }

    /** What the location task's widget branch calls: the same refresh. */
    suspend fun update(context: Context) = refreshAll(context)
}
