package unnamed

/** A memo with the resources attached to it, as the active-memos query reads them. */
data class MemoWithResources(val memo: Memo, val resources: List<Resource>)
