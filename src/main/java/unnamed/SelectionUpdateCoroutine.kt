package unnamed

/**
 * Records where the dragged handle starts, then runs the drag session
 * until the gesture finishes.
 */
suspend fun PointerScope.trackHandleDrag(
    session: DragSession,
    node: SelectionNode,
    handle: HandleTarget,
    position: Long,
    listener: DragListener
) {
    // The start position is stored on the session before run, so it is already set when either
    // handler is invoked.
    session.start = node.positionOf(handle, position)
    val onDrag = DragMoveHandler(node, session, listener, this)
    val onEnd = DragEndHandler(node, session, handle, 5.toByte())
    session.run(onDrag, onEnd)
}

/**
 * Asks the assistant for a suggested range and applies it to the field, but only
 * when the text and offset translation are still the ones the request was made for.
 */
suspend fun Scope.selectionUpdate(
    assistant: SelectionAssistant,
    text: String,
    position: Long,
    previous: TextSpan,
    controller: TextFieldController,
    translator: OffsetTranslator
) {
    // The cast throws if the assistant is of another type.
    val suggested = (assistant as TextClassifierAssistant).suggestRange(text, position)
    if (suggested != null) {
        val packed = suggested.packed
        // The packed range keeps the start in the high 32 bits and the end in the low 32 bits.
        val mapped = spanOf(
            translator.toTransformed((packed shr 32).toInt()),
            translator.toTransformed((packed and 0xffffffffL).toInt())
        )
        // The suggestion was made for this text and translator; if either changed meanwhile, the
        // mapped offsets may not fit the field, so nothing is applied.
        if (mapped != previous && controller.snapshot().value.text == text && translator === controller.translator) {
            controller.sink.push(TextFieldController.withSelection(controller.snapshot().value, mapped))
            controller.lastSuggested = mapped
        }
    }
}
