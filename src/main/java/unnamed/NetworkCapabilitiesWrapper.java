/*
 * Holds possibly null network capabilities and answers transport queries on them.
 */
package unnamed;

import android.net.NetworkCapabilities;

public final class NetworkCapabilitiesWrapper {
    public final NetworkCapabilities capabilities;

    public NetworkCapabilitiesWrapper(NetworkCapabilities networkCapabilities) {
        this.capabilities = networkCapabilities;
    }

    public final boolean hasTransport(int i) {
        NetworkCapabilities networkCapabilities = this.capabilities;
        // With no capabilities known, every transport is reported as present rather than absent.
        if (networkCapabilities == null) {
            return true;
        }
        return networkCapabilities.hasTransport(i);
    }
}
