/*
 * Wraps a Cronet RTT listener and passes each observation and its executor through to it. Equality
 * and hashing go by the wrapped listener, so two wrappers around one listener are equal and hash
 * alike.
 */
package unnamed;

import java.util.concurrent.Executor;

import org.chromium.net.NetworkQualityRttListener;

public final class ForwardingRttListener extends NetworkQualityRttListener {
    public final NetworkQualityRttListener delegate;

    public ForwardingRttListener(NetworkQualityRttListener delegate) {
        // The executor is read from delegate before the field is set, so a null delegate fails
        // here with NullPointerException.
        super(delegate.getExecutor());
        this.delegate = delegate;
    }

    @Override // org.chromium.net.NetworkQualityRttListener
    public final void onRttObservation(int rttMs, long whenMs, int source) {
        this.delegate.onRttObservation(rttMs, whenMs, source);
    }

    @Override // org.chromium.net.NetworkQualityRttListener
    public final Executor getExecutor() {
        return this.delegate.getExecutor();
    }

    @Override
    public final boolean equals(Object o) {
        if (o != null && (o instanceof ForwardingRttListener)) {
            NetworkQualityRttListener other = ((ForwardingRttListener) o).delegate;
            return this.delegate.equals(other);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.delegate.hashCode();
    }
}
