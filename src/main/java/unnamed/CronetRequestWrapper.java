/*
 * Adapts the platform android.net.http.UrlRequest to Cronet's ExperimentalUrlRequest API,
 * forwarding every control call to delegate unchanged. It also keeps the callback, URL, headers
 * and optional finished listener. reportFinished later passes these to RequestReporter, together
 * with a code, response info and any exception, once the request ends.
 */
package unnamed;

import android.net.http.UrlRequest;

import java.nio.ByteBuffer;
import java.util.ArrayList;

import org.chromium.net.CronetException;
import org.chromium.net.ExperimentalUrlRequest;
import org.chromium.net.RequestFinishedInfo;

public final class CronetRequestWrapper extends ExperimentalUrlRequest {

    public final UrlRequest delegate;
    public final CronetCallback callback;
    public final String url;
    public final ArrayList headers;
    public final FinishedListenerWrapper finishedListener;

    public CronetRequestWrapper(UrlRequest delegate, CronetCallback callback, String url, ArrayList headers, RequestFinishedInfo.Listener finishedListener) {
        this.delegate = delegate;
        this.callback = callback;
        this.url = url;
        this.headers = headers;
        // A null listener stays null rather than being wrapped, and that null is what
        // reportFinished passes on.
        this.finishedListener = finishedListener == null ? null : new FinishedListenerWrapper(finishedListener);
    }

    public final void reportFinished(int i, ResponseInfoWrapper responseInfo, CronetException cronetException) {
        RequestReporter.report(this.callback, this.url, this.headers, this.finishedListener, i, responseInfo, cronetException);
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final void followRedirect() {
        this.delegate.followRedirect();
    }

    @Override
    public final void getStatus(org.chromium.net.UrlRequest.StatusListener listener) {
        // Cronet's status listener type is not the platform's, so it is wrapped before being
        // handed to the delegate.
        StatusListenerWrapper statusListener = new StatusListenerWrapper(listener);
        this.delegate.getStatus(statusListener);
    }

    @Override
    public final boolean isDone() {
        return this.delegate.isDone();
    }

    @Override
    public final void read(ByteBuffer byteBuffer) {
        this.delegate.read(byteBuffer);
    }

    @Override
    public final void start() {
        this.delegate.start();
    }
}
