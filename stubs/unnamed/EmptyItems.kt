// Stand-in for kotlin.collections.EmptyList under its compiled name.
package unnamed

object EmptyItems {
    @JvmField
    val INSTANCE: List<Any?> = emptyList()
}
