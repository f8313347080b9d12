/*
 * Loads one page through NoteDataSource and returns a PageResult instead of throwing when the
 * loaded call failed. fetch is a resumable function: label 0 starts the load, label 1 continues
 * with the loaded CallResult, and both paths reach the same conversion.
 */
package unnamed

import java.util.Objects
import java.util.concurrent.CancellationException
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ResultFetcher(val api: NoteDataSource) {
    val cache = Compare(CompareKey(28.toByte()))

    fun fetch(pe: PageRequest, continuation: ContinuationFrame?): Any? {
        var frame: FetchFrame? = null
        if (continuation is FetchFrame) {
            val label = continuation.label
            // the high bit marks a frame that is being resumed
            if ((label and Int.MIN_VALUE) != 0) {
                continuation.label = label - Int.MIN_VALUE
                frame = continuation
            }
        }
        if (frame == null) {
            frame = FetchFrame(this, continuation)
        }
        var result = frame.result
        val label = frame.label
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            ResultUtils.throwOnFailure(result)
        } else {
            ResultUtils.throwOnFailure(result)
            // The page key must be a String; it is passed to load along with the value 20.
            val s = pe.key() as String
            frame.label = 1
            result = api.load(20, s, frame)
            val suspended: Any = COROUTINE_SUSPENDED
            if (result === suspended) {
                return suspended
            }
        }

        var wz = result as CallResult
        var pageResult: PageResult
        try {
            if (wz is CallSuccess) {
                try {
                    // turn the response into a page without neighbouring counts
                    val r = (wz as CallSuccess).value as PageResponse
                    val items = r.items as List<*>?
                    val nextKey = r.nextKey
                    // requireNonNull throws on a null items list, and the catch below turns that
                    // exception into a CallFailure.
                    val page = PageData(Objects.requireNonNull(items), nextKey, Int.MIN_VALUE, Int.MIN_VALUE)
                    val source = (wz as CallSuccess).source
                    wz = CallSuccess(page, source)
                } catch (ce: CancellationException) {
                    throw ce
                } catch (ex: Exception) {
                    wz = CallFailure(ex)
                }
            }
            // Non-success results reach getOrThrow unchanged, and whatever it throws is wrapped in
            // a PageError.
            pageResult = CallResults.getOrThrow(wz) as PageResult
        } catch (ex: Exception) {
            pageResult = PageError(ex)
        }
        return pageResult
    }
}
