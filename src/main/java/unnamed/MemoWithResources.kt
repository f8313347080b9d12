package unnamed

/** A memo with the resources attached to it, as the active-memos query reads them. */
data class MemoWithResources(val memo: Memo, val resources: List<Resource>) {
    /** A copy of the memo that carries its resources. */
    fun toMemo(): Memo = memo.copy().also { it.resources = resources }
}
