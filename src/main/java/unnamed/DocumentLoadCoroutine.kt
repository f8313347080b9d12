/*
 * Prepares an editor's state when it opens. It resolves a memo to show and copies its text, tags,
 * owner and attachments into the shared Compose states. With no memo, it instead seeds the editor
 * from shared text and starts one fetch per shared uri, or, for a new memo, fills in a default
 * owner and saved draft text. It then sets the loading and done states to true and calls
 * Releaser.release after a 300 ms pause.
 */
package unnamed

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class DocumentLoadCoroutine(
    val loader: DocumentLoader,
    val initialDocument: Memo?,
    val initialId: String?,
    val sharedPayload: SharedPayload?,
    val releaser: Releaser,
    val idFlow: MutableState<String?>,
    val titleFlow: MutableState<String?>,
    val loadingFlow: MutableState<Boolean>,
    val documentFlow: MutableState<Memo?>,
    val folderFlow: MutableState<Any?>,
    val subtitleFlow: MutableState<EditorValue>,
    val tagsFlow: MutableState<Any?>,
    val ownerFlow: MutableState<OwnerHolder>,
    val scope: CoroutineScope,
    val settings: MessageHost,
    val doneFlow: MutableState<Boolean>,
) {

    suspend fun run() {
        loader.currentId = idFlow.value
        // The list is emptied first so no attachments from an earlier memo remain; the memo branch
        // refills it.
        loader.attachments.clear()
        // The memo passed in wins, then a load by initialId, then a load by the current idFlow
        // value; if all are null, no load runs and preview stays null.
        var preview = initialDocument ?: (initialId ?: idFlow.value)?.let { loader.loadMemo(it) }
        if (preview == null) {
            // Shared content is applied only while loadingFlow is false, and run sets it to true
            // at the end, so later runs skip this.
            if (sharedPayload != null && !loadingFlow.value) {
                val sharedText = sharedPayload.text
                // The selection is collapsed at the end of the text, so length 5 gives range(5, 5)
                // and the caret follows the text.
                subtitleFlow.value =
                    EditorValue(sharedText, TextRanges.range(sharedText.length, sharedText.length))

                for (uri in sharedPayload.uris) {
                    // Each uri gets its own coroutine with a one-element list, so the fetches are
                    // launched separately in scope.
                    scope.launch(
                        block = UriBatchFetchCoroutine(
                            listOf(uri),
                            releaser,
                            loader,
                            initialDocument,
                            idFlow,
                            settings,
                        )
                    )
                }
            } else if (idFlow.value == null && !loadingFlow.value) {
                // An owner that is already set is kept; only a missing one takes the first stored
                // value.
                if (ownerFlow.value.owner == null) {
                    ownerFlow.value = OwnerHolder(ShowRecord.firstValue(loader.owners))
                }
                val draftText: String? = ShowRecord.firstValue(loader.draftText)
                if (draftText != null) {
                    subtitleFlow.value =
                        EditorValue(draftText, TextRanges.range(draftText.length, draftText.length))
                }
            }
        } else {
            loader.attachments.addAll(preview.attachments)
            titleFlow.value = preview.content

            // The preview is shown first and then reloaded by its id; a null reload keeps the
            // preview.
            val refreshed = loader.loadMemo(preview.id)
            if (refreshed != null) {
                preview = refreshed
            }

            // Fields are overwritten only before loading is marked done, and, when a memo was
            // passed in, only if EditorChecks.canReplace agrees.
            val shouldUpdateMetadata =
                !loadingFlow.value && (initialDocument == null || EditorChecks.canReplace(
                    loader,
                    documentFlow,
                    folderFlow,
                    subtitleFlow,
                    tagsFlow,
                    ownerFlow
                ))
            if (shouldUpdateMetadata) {
                documentFlow.value = preview
                titleFlow.value = preview.content
                tagsFlow.value = preview.tags
                ownerFlow.value = OwnerHolder(preview.owner)
                loader.attachments.clear()
                loader.attachments.addAll(preview.attachments)
                subtitleFlow.value =
                    EditorValue(preview.content, TextRanges.range(preview.content.length, preview.content.length))
            }

            // documentFlow gets the memo even when the other fields were left alone.
            documentFlow.value = preview
        }

        loadingFlow.value = true
        doneFlow.value = true
        // Short pause before releasing the held resources.
        delay(300L)
        Releaser.release(releaser)
    }
}
