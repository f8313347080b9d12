/*
 * Runs block under ny3 in one of two ways: mode 0 delegates to q(false), while any other mode
 * calls b first, then p after block returns, and l in every case.
 */
package unnamed

class MutexLockBlock(
    private val mode: Byte,
    private val mutex: ny3,
    private val block: suspend () -> Any?
) {
    suspend operator fun invoke(): Any? {
        return if (mode.toInt() == 0) {
            mutex.q(false) { block() }
        } else {
            mutex.b()
            try {
                return block().also {
                    mutex.p()
                }
            } finally {
                mutex.l()
            }
        }
    }
}
