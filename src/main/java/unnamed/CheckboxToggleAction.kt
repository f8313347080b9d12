/*
 * Toggles task-list markers inside one range of a memo's content and saves the edited text. When
 * checked is true every "[ ]" in start until end becomes "[x]"; otherwise every "[x]" becomes "[
 * ]".
 */
package unnamed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class CheckboxToggleAction(
    val document: Memo,
    val start: Int,
    val end: Int,
    val checked: Boolean,
    val scope: MemosViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        // start and end must lie within the content with start not after end, or substring throws.
        val currentPrefix = document.content.substring(start, end)
        val updatedPrefix = if (checked) currentPrefix.replace("[ ]", "[x]")
        else currentPrefix.replace("[x]", "[ ]")

        val newText = document.content.replaceRange(start, end, updatedPrefix).toString()

        // The save keeps the memo's identifier, resources and visibility, so only the content
        // changes.
        withContext(
            scope.viewModelScope.coroutineContext,
        ) { scope.editMemo(document.identifier, newText, document.resources, document.visibility) }
    }

}
