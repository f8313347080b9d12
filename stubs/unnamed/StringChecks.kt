// Stand-in for kotlin.text.StringsKt's checks as the compiled code calls them.
package unnamed

object StringChecks {
    @JvmStatic
    fun startsWith(text: String, prefix: String, ignoreCase: Boolean) = text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun isBlank(text: String) = text.isBlank()
}
