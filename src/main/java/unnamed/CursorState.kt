package unnamed

/** Sync status shown to the user: memos waiting to be pushed, the last error, and a sync running. */
data class CursorState(val count: Int = 0, val error: String? = null, val busy: Boolean = false)
