/*
 * Plays two separate roles over one untyped sink, and each method casts the sink to the type it
 * needs. As a scroll connection, it treats the sink as a NestedScrollState and passes leftover
 * scroll and fling to it, but only while enabled. As a writer, it treats the sink as a JsonBuffer
 * and appends numbers, single characters and quoted, escaped strings. Callers must supply the sink
 * type that matches the methods they call, or the cast fails. flush and close do nothing.
 */
package unnamed

open class JsonValueWriter : ScrollConnection {

    var sink: Any?

    var enabled: Boolean

    constructor(sink: Any?) {
        this.sink = sink
        this.enabled = true
    }

    constructor(sink: Any?, enabled: Boolean) {
        this.sink = sink
        this.enabled = enabled
    }

    /**
     * Any nonzero flag enables the connection. For example, 2 gives true and 0 gives false.
     */
    constructor(sink: OutputTarget, flag: Int) {
        this.sink = sink
        this.enabled = flag != 0
    }

    /**
     * With no sink, the connection starts disabled, so both scroll callbacks return zero without
     * touching the sink.
     */
    constructor() {
        this.sink = null
        this.enabled = false
    }

    /**
     * Returns zero unless the connection is enabled and the scroll state is non-empty. Otherwise,
     * the velocity is converted to pixels and flung through the state, and the fling result is
     * reported as consumed scroll.
     */
    override fun onPostScroll(source: Int, available: Long, velocity: Long): Long {
        val enabled1 = enabled
        if (enabled1) {
            val nestedScrollState = sink as NestedScrollState
            val needsDelay = nestedScrollState.state.isEmpty()
            if (!needsDelay) {
                val pixels = nestedScrollState.toPixels(velocity)
                val decayBehavior = nestedScrollState.reset(pixels)
                val fling = nestedScrollState.state.fling(decayBehavior)
                return nestedScrollState.consumeScrollValue(nestedScrollState.reset(fling))
            }
        }
        return 0L
    }

    /**
     * When disabled, the result is a zero velocity. When enabled, the result is the available
     * velocity minus what animateFling used, or all of the available velocity if a fling is
     * already running.
     */
    override suspend fun onPostFling(consumed: FlingVelocity, available: FlingVelocity): FlingVelocity {
        var left = FlingVelocity(0L)
        if (enabled) {
            val nestedScrollState = sink as NestedScrollState
            if (!nestedScrollState.flinging) {
                left = nestedScrollState.animateFling(available)
            }
            left = available - left
        }
        return left
    }

    fun disable() {
        enabled = false
    }

    fun writeByte(value: Byte) {
        val string = value.toString()
        val buffer = sink as JsonBuffer
        buffer.append(string)
    }

    /**
     * Space is reserved for one character before the array is read, because ensure may replace the
     * chars array.
     */
    fun writeChar(value: Char) {
        val sink1 = sink as JsonBuffer
        val size = sink1.size
        sink1.ensure(size, 1)
        val chars = sink1.chars as CharArray
        val index = sink1.size
        val nextIndex = index + 1
        chars[index] = value
        sink1.size = nextIndex
    }

    fun writeInt(value: Int) {
        val anInt = value.toLong().toString()
        val buffer = sink as JsonBuffer
        buffer.append(anInt)
    }

    fun writeLong(value: Long) {
        val buffer = sink as JsonBuffer
        buffer.append(value.toString())
    }

    fun writeShort(value: Short) {
        val string = value.toString()
        val buffer = sink as JsonBuffer
        buffer.append(string)
    }

    /**
     * Copies the whole string first, assuming no escaping is needed. If the scan finds a character
     * that needs escaping, that character and everything after it are written again, starting from
     * the same position.
     */
    fun writeString(s: String) {
        val buffer = sink as JsonBuffer
        val size = buffer.size
        val length = s.length
        // The extra two characters are the opening and closing quotes. Escapes make the output
        // grow beyond this, so the slow path reserves more space as it writes.
        val additionalLength = length + 2
        buffer.ensure(size, additionalLength)
        val chars = buffer.chars as CharArray
        val index = buffer.size
        val startIndex = index + 1

        // Start quote
        chars[index] = '"'

        // Fast path: copy the string as it is
        s.toCharArray(chars, startIndex, 0, s.length)
        val endIndex = startIndex + s.length

        // The scan covers only the copied characters. Any code at or beyond the size of the flags
        // table is never escaped.
        for (i in startIndex until endIndex) {
            val c = chars[i]
            val flags1 = JsonEscapes.flags
            if (c.code < flags1.size && flags1[c.code].toInt() != 0) {
                // Escaping needed: write the rest of the string again from here
                var position = i
                val len = s.length
                // j is the offset into the string of the first character that needs escaping. For
                // example, if startIndex is 5 and i is 8, writing resumes at s[3] and at array
                // index 8.
                for (j in i - startIndex until len) {
                    buffer.ensure(position, 2)
                    val char = s[j]
                    val flags2 = JsonEscapes.flags
                    if (char.code < flags2.size) {
                        val flag2 = flags2[char.code].toInt()
                        if (flag2 != 0) {
                            // A flag of 1 means the full replacement string from
                            // JsonEscapes.replacements is written. Any other nonzero flag is
                            // written as a backslash followed by the flag's own character.
                            if (flag2 == 1) {
                                val replacement = JsonEscapes.replacements[char.code]!!
                                buffer.ensure(position, replacement.length)
                                val replacementChars = buffer.chars as CharArray
                                replacement.toCharArray(replacementChars, position, 0, replacement.length)
                                position += replacement.length
                                buffer.size = position
                                continue
                            }
                            val escapedChars = buffer.chars as CharArray
                            escapedChars[position] = '\\'
                            escapedChars[position + 1] = flag2.toChar()
                            position += 2
                            buffer.size = position
                            continue
                        }
                    }
                    (buffer.chars as CharArray)[position++] = char
                }

                // End quote
                buffer.ensure(position, 1)
                (buffer.chars as CharArray)[position] = '"'
                // The size is set once the loop ends, so it also covers the plain characters,
                // which do not update the size while they are written.
                buffer.size = position + 1
                return
            }
        }

        // Add final quote
        chars[endIndex] = '"'
        buffer.size = endIndex + 1
    }

    fun flush() {
    }

    fun close() {
    }

}
