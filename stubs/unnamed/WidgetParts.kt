// Stand-ins for the Glance, WorkManager and coroutines calls the widget code makes under other
// names (periodic work builder, unique continuation, action callback, widget state, content
// and padding); each hands on to the real library.
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceComposable
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.compose.runtime.ReadOnlyComposable
import androidx.glance.GlanceTheme
import androidx.glance.color.ColorProviders
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.action.ActionCallback
import androidx.glance.appwidget.provideContent
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.currentState
import androidx.glance.layout.padding
import androidx.glance.state.PreferencesGlanceStateDefinition
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch

typealias WorkSpec = androidx.work.impl.model.WorkSpec

/** The periodic builder; the caller sets interval and flex on its work spec itself. */
class PeriodicRequestBuilder(workerClass: Class<out ListenableWorker>, marker: Byte) : WorkRequestBuilder(
    PeriodicWorkRequest.Builder(workerClass, PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS, TimeUnit.MILLISECONDS),
)

object Ranges {
    fun coerceIn(value: Long, min: Long, max: Long) = value.coerceIn(min, max)
}

/** The continuation WorkManager builds for unique work. */
fun WorkContinuation(manager: WorkManager, name: String, policy: ExistingWorkPolicy, work: List<WorkRequest>, marker: Int) =
    WorkContinuationImpl(manager as WorkManagerImpl, name, policy, work)

/** An action callback whose body is [refreshWidget]. */
interface GlanceAction : ActionCallback {
    suspend fun refreshWidget(context: Context, glanceId: GlanceId)

    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) =
        refreshWidget(context, glanceId)
}

object WidgetUpdateHelper {
    suspend fun updateState(context: Context, glanceId: GlanceId, block: suspend (MutablePreferences) -> Unit) =
        updateAppWidgetState(context, glanceId, block)
}

object WidgetStateDefinition {
    val Default = PreferencesGlanceStateDefinition
}

/** A Glance widget whose content [onReceive] provides. */
abstract class AppWidgetBase : GlanceAppWidget() {
    abstract suspend fun onReceive(context: Context)

    override suspend fun provideGlance(context: Context, id: GlanceId) = onReceive(context)

    suspend fun showContent(content: @Composable @GlanceComposable () -> Unit): Nothing = provideContent(content)

    @Composable
    fun currentSelection() = Selection(currentState<Preferences>())
}

/** The widget theme's colours (Glance keeps its composition local to itself). */
object LocalWidgetColors {
    val current: ColorProviders
        @Composable @ReadOnlyComposable get() = GlanceTheme.colors
}

fun EdgePadding(start: Dp, top: Dp, end: Dp, bottom: Dp) = GlanceModifier.padding(start, top, end, bottom)

fun paddingDimension(value: Float) = value.dp
