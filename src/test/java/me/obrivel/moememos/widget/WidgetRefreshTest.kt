/*
 * Robolectric tests of the list widget's refresh, run against a synchronous test WorkManager and
 * real Glance state. Enabling the receiver must enqueue one periodic unique work item, and a
 * second enable must leave that item in place. The worker and the refresh action must each stamp a
 * refresh time into a placed widget's preferences. Disabling must cancel the periodic work.
 */
package me.obrivel.moememos.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import androidx.glance.GlanceId
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.Configuration
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Selection

/** The periodic refresh, the worker it runs and the refresh button, on the real WorkManager and Glance. */
@RunWith(RobolectricTestRunner::class)
class WidgetRefreshTest {
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun testWorkManager() {
        // Runs before each test, so every test gets a fresh test WorkManager whose enqueued work
        // runs synchronously.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
    }

    /**
     * Looks the work up by the unique name that WidgetDisabledTask cancels. get() blocks on the
     * returned future.
     */
    private fun refreshWork() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("moe_memos_widget_update_work").get()

    /** A list widget placed on the home screen. */
    private fun addListWidget(): GlanceId {
        val provider = ComponentName(context, MoeMemosGlanceWidgetReceiver::class.java)
        val manager = shadowOf(AppWidgetManager.getInstance(context))
        manager.addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
        // Binds id 7 to the list receiver so that GlanceAppWidgetManager maps it to a GlanceId the
        // worker and the action can find.
        manager.bindAppWidgetId(7, provider)
        return GlanceAppWidgetManager(context).getGlanceIdBy(7)
    }

    /**
     * Null until something stamps the refresh time, so a non-null value proves a write happened.
     */
    private suspend fun refreshedAt(id: GlanceId) =
        getAppWidgetState(context, PreferencesGlanceStateDefinition, id)[Selection.Size]

    @Test
    fun enablingWidgetsQueuesOneHalfHourlyRefreshAndKeepsIt() {
        MoeMemosGlanceWidgetReceiver().onEnabled(context)
        val queued = refreshWork().single()
        // 30 * 60 * 1000 is 1,800,000 ms, a half-hour period.
        assertEquals(30 * 60 * 1000L, queued.periodicityInfo!!.repeatIntervalMillis)

        MoeMemosGlanceWidgetReceiver().onEnabled(context)
        // The same id after the second enable shows the existing work was kept rather than
        // replaced, which would have produced a new id.
        assertEquals(listOf(queued.id), refreshWork().map { it.id })
    }

    @Test
    fun theWorkerRefreshesTheListWidgetsAndSucceeds() = runBlocking {
        val id = addListWidget()
        val worker = TestListenableWorkerBuilder<MoeMemosGlanceWidgetReceiver.WidgetUpdateWorker>(context).build()

        // doWork is called directly, so the worker's own logic runs without any scheduling.
        assertEquals(ListenableWorker.Result.success(), worker.doWork())
        assertNotNull(refreshedAt(id))
    }

    @Test
    fun theRefreshButtonStampsItsWidgetBeforeTheRedraw() = runBlocking {
        val id = addListWidget()
        // The action is invoked directly with empty parameters, as a click would trigger it.
        RefreshAction().onAction(context, id, actionParametersOf())
        assertNotNull(refreshedAt(id))
    }

    @Test
    fun removingTheLastWidgetCancelsTheRefresh() {
        MoeMemosGlanceWidgetReceiver().onEnabled(context)
        MoeMemosGlanceWidgetReceiver().onDisabled(context)

        // The cleanup runs off the main thread.
        val deadline = System.currentTimeMillis() + 10_000
        // Polls for up to ten seconds with 20 ms pauses. single() also fails if the unique name
        // ever holds a second work entry.
        while (!refreshWork().single().state.isFinished && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertEquals(WorkInfo.State.CANCELLED, refreshWork().single().state)
    }
}
