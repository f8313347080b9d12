/*
 * Acts as one link in a collector chain: each emit turns the incoming value into something else
 * and hands it to next. Case 0 receives a list and forwards the first ModelOption whose id equals
 * request.targetId, or null when none matches. Any other case maps a single option to a state
 * object built from the request's catalog. Each case keeps its own continuation frame and sets the
 * label to 1 before the downstream emit, so a resume only checks the result and returns.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class FilterCoroutine(
    val next: ValueCollector,
    val request: UpdateRequest,
    val caseIndex: Byte // discriminates which case is active
) : ValueCollector {

    override fun emit(value: Any?, continuation: CoroutineContinuation?): Any? {
        val caseIndex = this.caseIndex
        var outcome: Any? = Unit
        val next = this.next
        val suspended: Any = COROUTINE_SUSPENDED
        val request = this.request
        var found: Any? = null
        when (caseIndex.toInt()) {
            0 -> {
                var frame: FindFrame? = null
                if (continuation is FindFrame) {
                    val label = continuation.label
                    // the high bit marks a frame that is being resumed
                    if ((label and Int.MIN_VALUE) != 0) {
                        continuation.label = label - Int.MIN_VALUE
                        frame = continuation
                    }
                }
                if (frame == null) {
                    frame = FindFrame(this, continuation)
                }
                val result = frame.result
                val label = frame.label
                if (label == 0) {
                    ResultUtils.throwOnFailure(result)
                    // pick the first option whose id matches the request
                    val iterator = (value as List<*>).iterator()
                    while (iterator.hasNext()) {
                        // Items with ids 1, 2 and 2 and a targetId of 2 forward the first item
                        // with id 2, and later items are not visited.
                        val candidate = iterator.next()
                        if ((candidate as ModelOption).id().equals(request.targetId)) {
                            found = candidate
                            break
                        }
                    }
                    frame.label = 1
                    // found stays null when no item matches, so next receives null in that case
                    // too.
                    if (next.emit(found, frame) === suspended) {
                        outcome = suspended
                    }
                    return outcome
                }
                if (label == 1) {
                    ResultUtils.throwOnFailure(result)
                } else {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    outcome = null
                }
                return outcome
            }

            else -> {
                val catalog = request.catalog
                var frame: MapFrame? = null
                if (continuation is MapFrame) {
                    val label = continuation.label
                    if ((label and Int.MIN_VALUE) != 0) {
                        continuation.label = label - Int.MIN_VALUE
                        frame = continuation
                    }
                }
                if (frame == null) {
                    frame = MapFrame(this, continuation)
                }
                val result = frame.result
                val label = frame.label
                // A frame resumed at label 1 only rethrows a failure; any other nonzero label is
                // an invalid resume.
                if (label != 0) {
                    if (label == 1) {
                        ResultUtils.throwOnFailure(result)
                    } else {
                        Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultUtils.throwOnFailure(result)
                    // A null value, or an option of neither subtype, leaves found null, and that
                    // null is still emitted.
                    val option = value as ModelOption?
                    if (option is PrimaryOption) {
                        val key = option.key
                        // Only the second component of the catalog entry is used; it may be null,
                        // and PrimaryState is built with it either way.
                        val model = catalog.primaryEntry(key.group, key.name).second as PrimaryModel?
                        found = PrimaryState(model)
                    } else if (option is SecondaryOption) {
                        val key = option.key
                        val model = catalog.secondaryEntry(key.group, key.name).second as SecondaryModel?
                        found = SecondaryState(model)
                    }
                    frame.label = 1
                    if (next.emit(found, frame) === suspended) {
                        outcome = suspended
                    }
                }
                return outcome
            }
        }
    }
}
