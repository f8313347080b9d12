/*
 * Builds a drop DragEvent by reflection and hands it, wrapped in DragSource, to ClipTextReader.
 * The text the reader passes to its callback is captured and returned, or null if the callback
 * never runs.
 */
package unnamed

import android.content.ClipData
import android.content.ClipDescription
import android.content.Intent
import android.view.DragEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Text dropped on the editor, as ClipTextReader reads the drop. */
@RunWith(RobolectricTestRunner::class)
class DropTextTest {
    private fun drop(clip: ClipData): String? {
        var received: String? = null
        val reader = ClipTextReader(object : (Any?) -> Any? {
            override fun invoke(p1: Any?): Any? {
                // The cast fails the test if the reader ever passes something other than a String.
                received = p1 as String
                return Unit
            }
        })
        // DragEvent has no public factory; the platform's own obtain builds the drop.
        val obtain = DragEvent::class.java.methods.first { it.name == "obtain" && it.parameterCount == 12 }
        // A drop event at the origin, carrying the clip and its description.
        val event = obtain.invoke(null, DragEvent.ACTION_DROP, 0f, 0f, 0f, 0f, 0, null, clip.description, clip, null, null, false) as DragEvent
        reader.onDrop(DragSource(event))
        return received
    }

    @Test
    fun droppedTextsJoinWithOneBlankLineAndItemsWithoutTextAreSkipped() {
        val clip = ClipData(ClipDescription("drop", arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN)), ClipData.Item("first\n"))
        clip.addItem(ClipData.Item(Intent(Intent.ACTION_VIEW)))
        clip.addItem(ClipData.Item("\nsecond"))
        // The intent-only item adds nothing, and the edge newlines of "first\n" and "\nsecond"
        // collapse into a single blank line between them rather than piling up.
        assertEquals("first\n\nsecond", drop(clip))
    }
}
