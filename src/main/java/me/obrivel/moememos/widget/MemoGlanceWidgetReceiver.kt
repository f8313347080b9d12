/*
 * Connects the single-memo widget's broadcasts to one MainWidgetReceiver, which this receiver
 * instance creates and keeps.
 */
package me.obrivel.moememos.widget

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import unnamed.MainWidgetReceiver

/** The single-memo widget's receiver. */
class MemoGlanceWidgetReceiver : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = MainWidgetReceiver()
}
