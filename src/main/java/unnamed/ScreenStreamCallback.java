/*
 * Cronet bidirectional stream callback that forwards events to the listener of a session that can
 * own several streams. Every callback first verifies the stream against the session. Data and
 * header events pass through only from the stream held in activeStream, which the first
 * onStreamReady claims with a compare-and-set. Terminal events first record cancelled, failed or
 * succeeded in the session binding: in its state slot for the primary stream, or in its queue slot
 * for any other stream. When the listener is notified, the binding is released to the tracker and
 * the session is removed from the registry's active set, with a log entry if it was missing.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

import org.chromium.net.BidirectionalStream;
import org.chromium.net.CronetException;
import org.chromium.net.UrlResponseInfo;

public class ScreenStreamCallback extends BidirectionalStream.Callback {
    /**
     * All callbacks read and update this shared session, so its streams share one activeStream and
     * one finished flag.
     */
    public final StreamSession session;

    public ScreenStreamCallback(StreamSession streamSession) {
        this.session = streamSession;
    }

    @Override // org.chromium.net.BidirectionalStream.Callback
    public final void onCanceled(BidirectionalStream bidirectionalStream, UrlResponseInfo urlResponseInfo) {
        StreamSession.verifyStream(this.session, bidirectionalStream);
        StreamSession streamSession = this.session;
        StreamRef streamRef = streamSession.primaryStream;
        CornerRadiusBinding streamTracker = streamSession.binding;
        // The outcome is recorded before the listener check, so even a stream that is not active
        // gets its slot set.
        if (bidirectionalStream == streamRef) {
            ((AtomicReference) streamTracker.state).set(StreamState.CRONET_ADAPTIVE_TRAFFIC_REQUEST_STATE_CANCELLED);
        } else {
            ((AtomicReference) streamTracker.queue).set(StreamState.CRONET_ADAPTIVE_TRAFFIC_REQUEST_STATE_CANCELLED);
        }
        // A stream that is not active notifies only if finished was already true. getAndSet runs
        // only when the first test fails, returning the old value and leaving the flag true. For
        // example, with nothing active, stream A's cancel flips finished and stays silent, and
        // stream B's later cancel or failure notifies.
        if (streamSession.activeStream.get() == bidirectionalStream || streamSession.finished.getAndSet(true)) {
            streamSession.listener.onCanceled(streamSession, urlResponseInfo);
            // Release and registry removal follow the listener call; a session missing from
            // activeSessions is only logged.
            streamSession.tracker.release(streamTracker);
            if (streamSession.registry.activeSessions.remove(streamSession)) {
                return;
            }
            ErrorLog.log("Stream is not registered as active.");
        }
    }

    @Override // org.chromium.net.BidirectionalStream.Callback
    public final void onFailed(BidirectionalStream bidirectionalStream, UrlResponseInfo urlResponseInfo, CronetException cronetException) {
        StreamSession.verifyStream(this.session, bidirectionalStream);
        StreamSession streamSession = this.session;
        StreamRef streamRef = streamSession.primaryStream;
        CornerRadiusBinding streamTracker = streamSession.binding;
        if (bidirectionalStream == streamRef) {
            ((AtomicReference) streamTracker.state).set(StreamState.CRONET_ADAPTIVE_TRAFFIC_REQUEST_STATE_FAILED);
        } else {
            ((AtomicReference) streamTracker.queue).set(StreamState.CRONET_ADAPTIVE_TRAFFIC_REQUEST_STATE_FAILED);
        }
        // The same rule as in onCanceled decides whether a stream that is not active reaches the
        // listener.
        if (streamSession.activeStream.get() == bidirectionalStream || streamSession.finished.getAndSet(true)) {
            streamSession.listener.onFailed(streamSession, urlResponseInfo, cronetException);
            streamSession.tracker.release(streamTracker);
            if (streamSession.registry.activeSessions.remove(streamSession)) {
                return;
            }
            ErrorLog.log("Stream is not registered as active.");
        }
    }

    @Override // org.chromium.net.BidirectionalStream.Callback
    public final void onReadCompleted(BidirectionalStream bidirectionalStream, UrlResponseInfo urlResponseInfo, ByteBuffer byteBuffer, boolean z) {
        StreamSession.verifyStream(this.session, bidirectionalStream);
        // Reads from a stream that is not active are dropped without reaching the listener.
        if (this.session.activeStream.get() == bidirectionalStream) {
            this.session.listener.onReadCompleted(this.session, urlResponseInfo, byteBuffer, z);
        }
    }

    @Override // org.chromium.net.BidirectionalStream.Callback
    public void onResponseHeadersReceived(BidirectionalStream bidirectionalStream, UrlResponseInfo urlResponseInfo) {
        StreamSession.verifyStream(this.session, bidirectionalStream);
        if (this.session.activeStream.get() == bidirectionalStream) {
            this.session.listener.onResponseHeadersReceived(this.session, urlResponseInfo);
        }
    }

    @Override // org.chromium.net.BidirectionalStream.Callback
    public final void onResponseTrailersReceived(BidirectionalStream bidirectionalStream, UrlResponseInfo urlResponseInfo, UrlResponseInfo.HeaderBlock headerBlock) {
        StreamSession.verifyStream(this.session, bidirectionalStream);
        if (this.session.activeStream.get() == bidirectionalStream) {
            this.session.listener.onResponseTrailersReceived(this.session, urlResponseInfo, headerBlock);
        }
    }

    @Override // org.chromium.net.BidirectionalStream.Callback
    public void onStreamReady(BidirectionalStream bidirectionalStream) {
        StreamSession.verifyStream(this.session, bidirectionalStream);
        AtomicReference atomicReference = this.session.activeStream;
        do {
            // Only the stream whose compare-and-set wins is marked active and announced. If
            // another stream already holds the reference, the loop ends and this one is never
            // reported. The loop repeats only while the reference still reads null after a failed
            // attempt.
            if (atomicReference.compareAndSet(null, bidirectionalStream)) {
                StreamSession.markActive(this.session, bidirectionalStream);
                this.session.listener.onStreamReady(this.session);
                return;
            }
        } while (atomicReference.get() == null || atomicReference.get() == null);
    }

    @Override // org.chromium.net.BidirectionalStream.Callback
    public final void onSucceeded(BidirectionalStream bidirectionalStream, UrlResponseInfo urlResponseInfo) {
        StreamSession.verifyStream(this.session, bidirectionalStream);
        StreamSession streamSession = this.session;
        StreamRef streamRef = streamSession.primaryStream;
        CornerRadiusBinding streamTracker = streamSession.binding;
        if (bidirectionalStream == streamRef) {
            ((AtomicReference) streamTracker.state).set(StreamState.CRONET_ADAPTIVE_TRAFFIC_REQUEST_STATE_SUCCEEDED);
        } else {
            ((AtomicReference) streamTracker.queue).set(StreamState.CRONET_ADAPTIVE_TRAFFIC_REQUEST_STATE_SUCCEEDED);
        }
        // Unlike cancel and failure, success from a stream that is not active never notifies and
        // leaves finished untouched.
        if (streamSession.activeStream.get() == bidirectionalStream) {
            streamSession.listener.onSucceeded(streamSession, urlResponseInfo);
            streamSession.tracker.release(streamTracker);
            if (streamSession.registry.activeSessions.remove(streamSession)) {
                return;
            }
            ErrorLog.log("Stream is not registered as active.");
        }
    }

    @Override // org.chromium.net.BidirectionalStream.Callback
    public void onWriteCompleted(BidirectionalStream bidirectionalStream, UrlResponseInfo urlResponseInfo, ByteBuffer byteBuffer, boolean z) {
        StreamSession.verifyStream(this.session, bidirectionalStream);
        if (this.session.activeStream.get() == bidirectionalStream) {
            this.session.listener.onWriteCompleted(this.session, urlResponseInfo, byteBuffer, z);
        }
    }
}
