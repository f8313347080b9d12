package unnamed

import kotlinx.coroutines.flow.SharingStarted

/** Keeps a screen's flows running through a configuration change, and stops them 5 s after it leaves. */
val WhileUiSubscribed: SharingStarted = SharingStarted.WhileSubscribed(5_000)

/** The memo list's filter before one is picked: none. */
val defaultList: List<String> = emptyList()

/** The message a failed load shows; nothing without an account. */
fun errorMessageOf(result: Result<*>?): String? = result?.errorMessage()

/** The view model a memo's checklist toggle saves through: the memo list's. */
typealias MemosViewModel = NoteListViewModel
