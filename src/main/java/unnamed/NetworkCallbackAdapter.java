/*
 * Adapts one ConnectivityManager.NetworkCallback to several targets, with the kind byte choosing
 * the behaviour and the cast applied to target. Kind 0 logs the event and has a
 * NetworkStateMonitor re-read and set its own state. Kind 1 writes the network and capabilities
 * into the target's d and c under the target's lock, or clears them on loss. Kind 2 and any other
 * value pass each event to sy3.a with monitor.b and an elapsed-realtime timestamp. Pairing a kind
 * with the wrong target type throws ClassCastException at the cast.
 */
package unnamed;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.SystemClock;

public final class NetworkCallbackAdapter extends ConnectivityManager.NetworkCallback {
    public final byte kind;
    public final Object target;

    public NetworkCallbackAdapter(final Object target, final byte kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAvailable(final Network network) {
        // Only kind 2 reacts to onAvailable; kinds 0 and 1 fall to the default, which just calls
        // the base implementation.
        switch (this.kind) {
            case 2: {
                network.getClass();
                final CoroutineDispatcherBase dispatcher = DispatcherProvider.shared;
                final ads_mobile_sdk.rc2 monitor = (ads_mobile_sdk.rc2) this.target;
                monitor.c.getClass();
                // The time comes from elapsed realtime in milliseconds, which keeps counting
                // through sleep and is unaffected by wall-clock changes.
                final long timestamp = DurationMath.toDuration(SystemClock.elapsedRealtime(), DurationScale.MILLISECONDS);
                final SdkContext sdkContext = ads_mobile_sdk.f11.a;
                ads_mobile_sdk.sy3.a(monitor.b, null, new ads_mobile_sdk.gc2(monitor, timestamp, network, null), 3);
                return;
            }
            default: {
                super.onAvailable(network);
                return;
            }
        }
    }

    @Override
    public final void onCapabilitiesChanged(final Network network, final NetworkCapabilities networkCapabilities) {
        switch (this.kind) {
            case 0: {
                Logger2.get().debug(NetworkStateMonitor.TAG, "Network capabilities changed: " + networkCapabilities);
                final NetworkStateMonitor stateMonitor = (NetworkStateMonitor) this.target;
                // The monitor re-reads its own state instead of using the callback arguments, so
                // the capabilities passed here reach only the log message.
                stateMonitor.setState(stateMonitor.readState());
                return;
            }
            case 1: {
                // Both writes happen under the target's monitor, so a reader that synchronizes on
                // the same object sees d and c from the same event.
                synchronized ((ads_mobile_sdk.gd2) this.target) {
                    final ads_mobile_sdk.gd2 state = (ads_mobile_sdk.gd2) this.target;
                    state.d = network;
                    state.c = networkCapabilities;
                }
                return;
            }
            // The default here covers kind 2 and any unlisted kind, unlike onAvailable, where kind
            // 2 has its own case.
            default: {
                network.getClass();
                networkCapabilities.getClass();
                final CoroutineDispatcherBase dispatcher = DispatcherProvider.shared;
                final ads_mobile_sdk.rc2 monitor = (ads_mobile_sdk.rc2) this.target;
                monitor.c.getClass();
                final long timestamp = DurationMath.toDuration(SystemClock.elapsedRealtime(), DurationScale.MILLISECONDS);
                final SdkContext sdkContext = ads_mobile_sdk.f11.a;
                ads_mobile_sdk.sy3.a(monitor.b, null, new UpdateFavoriteSortCoroutine(monitor, timestamp, network, networkCapabilities, null), 3);
                return;
            }
        }
    }

    @Override
    public final void onLost(final Network network) {
        switch (this.kind) {
            case 0: {
                Logger2.get().debug(NetworkStateMonitor.TAG, "Network connection lost");
                final NetworkStateMonitor stateMonitor = (NetworkStateMonitor) this.target;
                stateMonitor.setState(stateMonitor.readState());
                return;
            }
            case 1: {
                synchronized ((ads_mobile_sdk.gd2) this.target) {
                    // Clears the pair only when the lost network is the one last stored; losing
                    // any other network leaves it intact.
                    if (network.equals(((ads_mobile_sdk.gd2) this.target).d)) {
                        final ads_mobile_sdk.gd2 state = (ads_mobile_sdk.gd2) this.target;
                        state.d = null;
                        state.c = null;
                    }
                }
                return;
            }
            // Here only the loss time reaches the job: kc2 is built with kind 0, the timestamp and
            // the monitor, but not the network.
            default: {
                network.getClass();
                final CoroutineDispatcherBase dispatcher = DispatcherProvider.shared;
                final ads_mobile_sdk.rc2 monitor = (ads_mobile_sdk.rc2) this.target;
                monitor.c.getClass();
                final long timestamp = DurationMath.toDuration(SystemClock.elapsedRealtime(), DurationScale.MILLISECONDS);
                final SdkContext sdkContext = ads_mobile_sdk.f11.a;
                ads_mobile_sdk.sy3.a(monitor.b, null, new ads_mobile_sdk.kc2((byte) 0, timestamp, null, monitor), 3);
                return;
            }
        }
    }
}
