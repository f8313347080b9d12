// Stand-in for kotlin.Unit under the name the compiled code returns it by.
package unnamed

object UnitResult {
    @JvmField
    val INSTANCE: Unit = Unit
}
