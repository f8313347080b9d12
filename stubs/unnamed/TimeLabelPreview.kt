// Stand-in for the first-commit TimeLabelContent's widget case, which TimeLabelContent.java (the
// stand-in) hands on to: a memo's relative time over the start of its text, in Glance.
package unnamed

import android.text.format.DateUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.text.Text
import androidx.glance.text.TextStyle

@Composable
fun TimeLabelPreview(memo: Memo) {
    val colors = LocalWidgetColors.current
    val time = DateUtils.getRelativeTimeSpanString(memo.date.toEpochMilli(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS)
    Text(time.toString(), style = TextStyle(color = colors.onBackground, fontSize = 12.sp))
    Spacer(GlanceModifier.height(8.dp))
    val preview = memo.content.take(560) + if (memo.content.length > 560) "..." else ""
    Text(preview, style = TextStyle(color = colors.onBackground, fontSize = 14.sp), maxLines = 20)
}
