/*
 * Runs a ShareLoadState step through database.perform. Variant 0 passes flag only when the
 * database is not both open and ready, and any other variant swaps the roles of flag and reload.
 */
package unnamed

internal class ShareLoadCoroutine(
    val database: Database,
    val flag: Boolean,
    val reload: Boolean,
    val callback: (Any?) -> Any?,
    val variant: Byte,
) {

    suspend fun invokeSuspend(): Any? {
        return if (variant.toInt() == 0) {
            val loadDocument = !database.isOpen() || !database.isReady()
            database.perform(
                reload,
                ShareLoadState(loadDocument && flag, reload, database, null, callback, 0)
            )
        } else {
            database.perform(flag, ShareLoadState(reload, flag, database, null, callback, 1))
        }
    }
}
