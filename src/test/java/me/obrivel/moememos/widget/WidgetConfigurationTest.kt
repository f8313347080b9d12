/*
 * Robolectric test of the single-memo widget's configuration screen. With widget id 9 bound to
 * MemoGlanceWidgetReceiver, selecting a memo must finish the activity with RESULT_OK. It must also
 * leave that memo's id in the widget's Glance state under Selection.MemoId.
 */
package me.obrivel.moememos.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.Selection

/** Placing a single-memo widget: the picked memo becomes the widget's. */
@RunWith(RobolectricTestRunner::class)
class WidgetConfigurationTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun pickingAMemoGivesItToTheWidgetAndAcceptsThePlacement() {
        // A synchronous test WorkManager makes WorkManager.getInstance usable here and runs any
        // work enqueued during the flow on the calling thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        val provider = ComponentName(context, MemoGlanceWidgetReceiver::class.java)
        shadowOf(AppWidgetManager.getInstance(context)).apply {
            // Registers the receiver as an installed provider and binds id 9 to it, the same id
            // the intent then names.
            addInstalledProvider(AppWidgetProviderInfo().apply { this.provider = provider })
            bindAppWidgetId(9, provider)
        }
        val intent = Intent(context, MeoMemosGlanceWidgetConfigurationActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 9)
        val activity = Robolectric.buildActivity(MeoMemosGlanceWidgetConfigurationActivity::class.java, intent).setup().get()

        // The selection completes asynchronously. The loop idles the main looper until the
        // activity finishes or ten seconds pass.
        activity.select("memo-1")
        val deadline = System.currentTimeMillis() + 10_000
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Reads the Preferences state back through the GlanceId that id 9 maps to.
        val state = runBlocking { getAppWidgetState(context, PreferencesGlanceStateDefinition, GlanceAppWidgetManager(context).getGlanceIdBy(9)) }
        assertEquals("memo-1", state[Selection.MemoId])
    }
}
