package unnamed

/**
 * Room's run of a connection block (a library internal), found at the end of FlashCharacteristicSetter.kt;
 * nothing calls it. Stays out of the build.
 */
class ConnectionBlockRunner(
    private val block: (Any?) -> Any?,
    private val database: DatabaseHost,
    private val inTransaction: Boolean,
    private val readOnly: Boolean,
) {
    suspend fun run(transactor: PooledTransactor): Any? {
        if (!inTransaction) {
            // Outside a transaction the block gets the raw connection.
            return block.invoke((transactor as ConnectionHolder).connection())
        }
        // Read-only work uses DEFERRED; writes use IMMEDIATE so the write lock is taken at the
        // start.
        val type = if (readOnly) TransactionType.DEFERRED else TransactionType.IMMEDIATE
        // Writes outside an open transaction sync pending changes first
        if (!readOnly && !transactor.inTransaction()) {
            database.changeTracker.sync()
        }
        val result = transactor.withTransaction(type) { block.invoke(this) }
        if (readOnly) {
            return result
        }
        // Inside an enclosing transaction the refresh is skipped here; it runs only once no
        // transaction remains and the tracker is not stopped.
        if (!transactor.inTransaction()) {
            val tracker = database.changeTracker
            if (!tracker.core.state.stopped.get()) {
                tracker.refresher.refresh(tracker.tableIds, tracker.onRefreshed)
            }
        }
        return result
    }
}
