package unnamed

class DataUpdater(
    val store: v03,
    val initializer: hu3,
    val dataHolder: lu3,
    val migration: rm0
) {
    // Runs the transform while holding the lock; the result is written and kept only when it differs
    // from the current data.
    suspend fun updateData(scope: SuspendBlock): Any? {
        store.g()
        try {
            // Once initialization is complete this path always throws; the finally block still
            // releases the lock.
            if (initializer.i) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }

            val currentData = dataHolder.i
            val updatedData = scope(currentData)

            // Compared with equals, so a new but equal value is neither written nor kept.
            if (!(updatedData == dataHolder.i)) {
                migration.j(updatedData, false)
                dataHolder.i = updatedData
            }

            return dataHolder.i
        } finally {
            // Runs even when the transform throws.
            store.b(null)
        }
    }
}
