/*
 * Walks the control words eight bytes at a time and visits every slot whose byte marks it as used.
 * For each such slot, it stores the slot index in nextSegment and suspends on the sink with the
 * matching segment. Words are visited in order up to index size - 2.
 */
package unnamed

internal class SegmentScanCoroutine(
    private val source: Segments,
    private val nextSegment: SegmentSink,
) {
    suspend operator fun invoke(sink: Sink) {
        val segments = source.buffer.words
        // If there are fewer than two words, last is negative and nothing is visited.
        val last = segments.size - 2
        if (last < 0) return
        var i = 0
        while (true) {
            var w = segments[i]
            // Words that fail this mask test are skipped without checking their bytes one by one.
            if (((w.inv() shl 7) and w and -9187201950435737472L) != -9187201950435737472L) {
                // The last group only holds seven usable slots
                val limit = 8 - ((i - last).inv() ushr 31)
                var j = 0
                while (j < limit) {
                    // A control byte below 128 marks a used slot
                    if ((w and 255L) < 128L) {
                        // Each word covers eight slots. For example, word 2 with byte 3 gives slot
                        // 19.
                        val index = (i shl 3) + j
                        nextSegment.index = index
                        sink.awaitSegment(source.buffer.segments[index])
                    }
                    w = w shr 8
                    j++
                }
                // A limit of 7 means the last word has just been read, so the scan ends there.
                if (limit != 8) return
            }
            if (i == last) return
            i++
        }
    }
}
