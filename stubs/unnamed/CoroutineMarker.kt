// Stand-in for kotlin.coroutines.intrinsics: the marker a suspending call returns when it suspends.
package unnamed

object CoroutineMarker {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
