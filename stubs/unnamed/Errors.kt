// Stand-in for the Kotlin runtime's throw helpers (Intrinsics and friends) as the compiled code calls them.
package unnamed

object Errors {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
