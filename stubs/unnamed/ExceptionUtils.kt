// Stand-in for kotlin.ExceptionsKt.addSuppressed.
package unnamed

object ExceptionUtils {
    @JvmStatic
    fun addSuppressed(target: Throwable, suppressed: Throwable) = target.addSuppressed(suppressed)
}
