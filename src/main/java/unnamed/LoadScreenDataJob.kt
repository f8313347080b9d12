/*
 * Settles the editor's draft on leaving, then refreshes and finishes input. A draft for another
 * target with empty text and no draft resources is cleared; otherwise it is saved unless
 * DraftComparison reports it unchanged. Loading is then flagged, navigator.refresh runs and
 * MemoInputActions.finish completes the step.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class LoadScreenDataJob(
    val model: MemoInputViewModel,
    val targetId: String,
    val anchor: EditTarget?,
    val navigator: MemosViewModel,
    val callback: InputCallback,
    val scope: InputHost,

    val uiStateFlow: MutableState<eu4>,
    val draftFlow: MutableState<*>,
    val errorFlow: MutableState<*>,
    val selectionFlow: MutableState<MemoVisibility>,
    val optionsFlow: MutableState<EditorModeState>,
    val loadingFlow: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val restored = model.draftKey == targetId

        // Only the case of a different draft key with empty text and no draft resources clears; a
        // matching key with empty text still goes through the comparison.
        if (!restored && uiStateFlow.value.a.j.isEmpty() && model.draftResources.isEmpty()) {
            model.clearDraft()
        } else {
            if (!DraftComparison.isUnchanged(model, draftFlow, errorFlow, uiStateFlow, selectionFlow, optionsFlow)) {
                val text = uiStateFlow.value.a.j
                val selection = selectionFlow.value
                // Tags are pulled from the current text by TagExtractor and passed through m80.B0
                // before saving.
                val tags = m80.B0(TagExtractor.extract(uiStateFlow.value.a.j))
                // A missing anchor marks the draft as new.
                val isNew = anchor == null
                val propertyTypes = optionsFlow.value.mode
                model.saveDraft(
                    text,
                    selection,
                    tags,
                    isNew,
                    propertyTypes
                )
            }
        }

        // Set before refresh and finish, so it is already true while both run.
        loadingFlow.value = true

        navigator.refresh()

        MemoInputActions.finish(callback, scope)
    }
}
