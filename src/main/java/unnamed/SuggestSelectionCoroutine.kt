package unnamed

import android.os.Build
import android.view.textclassifier.TextClassification
import android.view.textclassifier.TextClassifier
import android.view.textclassifier.TextSelection

/**
 * Lets the classifier suggest a selection around the given range and stores the
 * classification that comes with it.
 */
suspend fun suggestSelection(classifier: TextClassifier, text: CharSequence, selection: TextSpan, assistant: TextClassifierAssistant): TextSpan {
    val builder = TextSelection.Request.Builder(text, selection.start, selection.end)
        .setDefaultLocales(assistant.defaultLocales())
    val sdk = Build.VERSION.SDK_INT
    if (sdk >= Build.VERSION_CODES.S) {
        // Only Android S (API 31) and later can return a classification with the selection.
        TextSelectionApi31.includeTextClassification(builder)
    }
    val result = classifier.suggestSelection(builder.build())
    val range = spanOf(result.selectionStartIndex, result.selectionEndIndex)
    if (sdk < Build.VERSION_CODES.S || result.textClassification == null) {
        // No classification came with the suggestion, so it has to be requested separately.
        assistant.refreshClassification(text, range, classifier)
        return range
    }
    val textClassification: TextClassification = result.textClassification
    val classification = assistant.toResult(text, range, textClassification)
    val lock = assistant.lock
    // The classification is written under the assistant's lock, and unlocking in finally releases
    // it even if setValue throws.
    lock.lock()
    try {
        assistant.classification.setValue(classification)
    } finally {
        lock.unlock(null)
    }
    return range
}
