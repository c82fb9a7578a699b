/*
 * Runs one of three HTTP/2 jobs as a named timer task, casting owner and payload according to
 * mode. The merge branch, used for any mode other than 0 and 1, builds combined peer settings
 * while holding the connection's writer lock and then the connection lock. It stores the result as
 * peerSettings, queues a mode-0 task on settingsListenerQueue to notify the listener, and applies
 * and acknowledges the settings through the writer. After both locks are released it shifts every
 * copied stream's write budget by the change in initial window size. Every branch returns -1L.
 */
package unnamed

import java.io.IOException

/**
 * Mode 0 hands new peer settings to the listener, mode 1 hands it a new stream,
 * any other mode merges and applies settings received from the peer.
 */
class Http2SettingsTask(
    name: String,
    @JvmField val owner: Any,
    @JvmField val payload: Any,
    @JvmField val mode: Byte
) : NamedTimer(name, true) {

    override fun runOnce(): Long {
        when (mode.toInt()) {
            0 -> {
                // The payload is the ObjectRef filled by the merge branch, so the listener
                // receives the same merged settings that were stored as peerSettings.
                val http2Connection: Http2Connection = owner as Http2Connection
                http2Connection.listener.onSettings(
                    http2Connection,
                    (payload as ObjectRef).element as Http2Settings
                )
                return -1L
            }
            1 -> {
                try {
                    (owner as Http2Connection).listener.onStream(payload as Http2Stream)
                } catch (iOException: IOException) {
                    // A listener IOException is logged at level 4 with the connection name, and
                    // then the stream is closed with PROTOCOL_ERROR. An IOException from that
                    // close is swallowed, so the task still returns -1L.
                    val message = "Http2Connection.Listener failure for " + (owner as Http2Connection).connectionName
                    Platform.log(4, message, iOException)
                    try {
                        (payload as Http2Stream).close(
                            ErrorCode.PROTOCOL_ERROR,
                            iOException
                        )
                    } catch (ignored: IOException) {
                    }
                }
                return -1L
            }
            else -> {
                val readerRunnable: ReaderRunnable = owner as ReaderRunnable
                val receivedSettings: Http2Settings = payload as Http2Settings
                val objectRef: ObjectRef = ObjectRef()
                val http2Connection: Http2Connection = readerRunnable.connection
                var delta = 0L
                var streamsToUpdate: Array<Http2Stream>? = null
                // Locks are taken writer first, then connection. The settings write further down
                // happens after the connection lock is released but while the writer lock is still
                // held.
                synchronized(http2Connection.writer) {
                    synchronized(http2Connection) {
                        val currentSettings: Http2Settings = http2Connection.peerSettings
                        val mergedSettings: Http2Settings = Http2Settings()
                        // Copies each setting present in the current peer settings. Mask bit i
                        // marks id i as set, and only ids 0 through 9 are scanned.
                        var index = 0
                        while (index < 10) {
                            val next = index + 1
                            if ((currentSettings.mask and (1 shl index)) != 0) {
                                mergedSettings.put(index, currentSettings.values[index])
                            }
                            index = next
                        }
                        // Received values are put second, so they overwrite current ones, and ids
                        // missing from the received set keep their old values. Example: if current
                        // has ids 4 and 7 and received has only 7, merged takes 4 from current and
                        // 7 from received.
                        var receivedIndex = 0
                        while (receivedIndex < 10) {
                            val next = receivedIndex + 1
                            if ((receivedSettings.mask and (1 shl receivedIndex)) != 0) {
                                mergedSettings.put(receivedIndex, receivedSettings.values[receivedIndex])
                            }
                            receivedIndex = next
                        }
                        objectRef.element = mergedSettings
                        // Example: raising the initial window size from 65535 to 100000 gives a
                        // delta of 34465, which is later added to each stream's writeBytesMaximum.
                        // Lowering the size gives a negative delta.
                        delta = mergedSettings.initialWindowSize().toLong() - currentSettings.initialWindowSize()
                        // The streams are copied into an array under the connection lock so they
                        // can be updated after it is released. No copy is made when delta is zero
                        // or there are no streams.
                        streamsToUpdate = if (delta != 0L && !http2Connection.streams.isEmpty()) {
                            http2Connection.streams.values.toTypedArray()
                        } else {
                            null
                        }
                        http2Connection.peerSettings = objectRef.element as Http2Settings
                        val taskQueue: TaskQueue = http2Connection.settingsListenerQueue
                        val taskName = http2Connection.connectionName + " onSettings"
                        // The listener is notified on its own queue with no delay and gets the
                        // ObjectRef, which already holds the merged settings.
                        taskQueue.schedule(Http2SettingsTask(taskName, http2Connection, objectRef, 0), 0L)
                    }
                    try {
                        // If this write fails, the whole connection is closed with PROTOCOL_ERROR
                        // for both error codes.
                        http2Connection.writer.applyAndAckSettings(objectRef.element as Http2Settings)
                    } catch (iOException: IOException) {
                        val errorCode: ErrorCode = ErrorCode.PROTOCOL_ERROR
                        http2Connection.close(errorCode, errorCode, iOException)
                    }
                }
                val streams = streamsToUpdate
                if (streams != null) {
                    for (stream in streams) {
                        // Each stream is changed under its own monitor. notifyAll runs only when
                        // the budget grows, waking any thread waiting on that stream's monitor.
                        synchronized(stream) {
                            stream.writeBytesMaximum += delta
                            if (delta > 0L) {
                                (stream as Object).notifyAll()
                            }
                        }
                    }
                }
                return -1L
            }
        }
    }
}
