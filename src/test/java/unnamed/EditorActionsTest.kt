/*
 * Runs ValueAction on an EditorValue held in a mutable state, then reads back the text and cursor
 * it wrote.
 */
package unnamed

import androidx.compose.runtime.mutableStateOf
import org.junit.Assert.assertEquals
import org.junit.Test

/** The editor's checklist toggle and tag marker, as ValueAction cases 27 and 26 run them. */
class EditorActionsTest {
    /**
     * A collapsed selection, with start and end both at the given offset.
     */
    private fun cursor(at: Int) = ResultHelper.pack(at, at)

    private fun run(value: EditorValue, case: Int): EditorValue {
        val state = mutableStateOf<Any?>(value)
        ValueAction(state, case.toByte()).invoke()
        return state.value as EditorValue
    }

    @Test
    fun theChecklistToggleCyclesTheCursorLine() {
        val added = run(EditorValue("first\nbuy milk\nlast", cursor(9)), 27)
        assertEquals("first\n- [ ] buy milk\nlast", added.text.text)
        // Cursor 9 is on the "buy milk" line, which starts at 6; inserting the six characters "- [
        // ] " moves it to 15.
        assertEquals(cursor(15), added.selection)

        val checked = run(added, 27)
        assertEquals("first\n- [x] buy milk\nlast", checked.text.text)
        // Checking swaps the space for x without changing the length, so the cursor stays at 15.
        assertEquals(cursor(15), checked.selection)

        assertEquals("first\n- [ ] buy milk\nlast", run(checked, 27).text.text)
        // A plain "- " list item turns into an unchecked box instead of getting a second marker.
        assertEquals("- [ ] item", run(EditorValue("- item", cursor(3)), 27).text.text)
    }

    @Test
    fun theTagButtonPutsAMarkerAtTheCursor() {
        val tagged = run(EditorValue("note ", cursor(5)), 26)
        assertEquals("note #", tagged.text.text)
        // The cursor moves past the inserted "#", from 5 to 6.
        assertEquals(cursor(6), tagged.selection)
    }
}
