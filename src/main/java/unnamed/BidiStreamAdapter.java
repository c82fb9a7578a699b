/*
 * Presents a platform BidirectionalStream through the Cronet ExperimentalBidirectionalStream API.
 * Start, read, write, flush, cancel and isDone each pass straight to the wrapped stream and keep
 * no state of their own. The callback, URL and header list are not used by these stream calls;
 * they are held so notifyFailure can hand them to RequestReporter.
 */
package unnamed;

import android.net.http.BidirectionalStream;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalBidirectionalStream;

/**
 * Exposes a platform bidirectional stream as a Cronet stream.
 */
public final class BidiStreamAdapter extends ExperimentalBidirectionalStream {

    public final BidirectionalStream stream;
    public final StreamCallback callback;
    public final String url;
    public final ArrayList headers;

    public BidiStreamAdapter(BidirectionalStream stream, StreamCallback callback, String url, ArrayList headers) {
        this.stream = stream;
        this.callback = callback;
        this.url = url;
        this.headers = headers;
    }

    /**
     * Reports a failure by passing the stored callback, URL and headers, plus the caller's code,
     * response info and cause, to RequestReporter with null in the fourth slot.
     */
    public final void notifyFailure(int code, StreamResponseInfo error, CronetException cause) {
        RequestReporter.report(callback, url, headers, null, code, error, cause);
    }

    @Override
    public final void start() {
        stream.start();
    }

    @Override
    public final void read(ByteBuffer buffer) {
        stream.read(buffer);
    }

    @Override
    public final void write(ByteBuffer buffer, boolean done) {
        stream.write(buffer, done);
    }

    @Override
    public final void flush() {
        stream.flush();
    }

    @Override
    public final void cancel() {
        stream.cancel();
    }

    @Override
    public final boolean isDone() {
        return stream.isDone();
    }
}
