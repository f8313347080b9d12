package unnamed

/** The editor's text edits. */
object EditorActions {
    /** Puts [marker] in place of the selection and the cursor right after it. */
    @JvmStatic
    fun insertMarker(value: EditorValue, marker: String): EditorValue {
        val start = (value.selection shr 32).toInt()
        val end = value.selection.toInt()
        val (from, to) = minOf(start, end) to maxOf(start, end)
        val text = value.text.text
        val cursor = from + marker.length
        return EditorValue(text.substring(0, from) + marker + text.substring(to), (cursor.toLong() shl 32) or cursor.toLong())
    }
}

/** The line starts the checklist toggle recognises; one that begins with another comes first. */
object ListPrefixes {
    @JvmField
    val ALL = listOf("- [ ] ", "- [x] ", "- ", "* ", "+ ")
}
