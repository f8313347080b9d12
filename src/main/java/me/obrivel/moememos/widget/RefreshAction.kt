/*
 * Updates the stored state of the single tapped widget and then redraws only that widget.
 */
package me.obrivel.moememos.widget

import android.content.Context
import unnamed.GlanceAction
import androidx.glance.GlanceId
import unnamed.MemosWidgetReceiver
import unnamed.WidgetStateBlock
import unnamed.WidgetUpdateHelper

class RefreshAction : GlanceAction {
    override suspend fun refreshWidget(context: Context, glanceId: GlanceId) {
        // The state is written before `update` so that the redraw reads the new state.
        WidgetUpdateHelper.updateState(context, glanceId, WidgetStateBlock(2, null, 4.toByte()))
        // Redraw this widget with the updated state
        MemosWidgetReceiver().update(context, glanceId)
    }
}
