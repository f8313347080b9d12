/*
 * Forwards the widget ids to WidgetUpdater in the caller's scope, either updating or deleting them
 * according to mode.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class ProbeCoroutine(
    val updater: WidgetUpdater,
    val context: Context,
    val widgetIds: IntArray,
    val mode: Byte,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Only mode 0 updates; every other value deletes.
        when (mode.toInt()) {
            0 -> updater.update(scope, context, widgetIds)
            else -> updater.delete(scope, context, widgetIds)
        }
    }
}
