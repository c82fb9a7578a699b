/*
 * Runs a caller-supplied transform on the value held in dataHolder while scope's lock is held, and
 * rejects any call once initState is true.
 */
package unnamed

class DataStoreUpdater(
    private val scope: SuspendState,
    private val initState: BooleanFlag,
    private val dataHolder: ObjectRef,
    private val migration: ChannelCoordinator,
) {
    suspend fun updateData(transform: UpdateTransform): Any? {
        scope.lock()
        try {
            if (initState.value) {
                throw IllegalStateException("InitializerApi.updateData should not be called after initialization is complete.")
            }
            val updated = transform(dataHolder.value)
            // Only write and keep the result when the transform changed the data
            if (updated != dataHolder.value) {
                // The write happens before the assignment, so if writeData throws, dataHolder
                // keeps its old value.
                migration.writeData(updated, false)
                dataHolder.value = updated
            }
            return dataHolder.value
        } finally {
            // This runs even when the flag check, the transform or the write throws, so the lock
            // is always released.
            scope.unlock(null)
        }
    }
}
