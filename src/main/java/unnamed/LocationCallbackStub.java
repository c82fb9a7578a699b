/*
 * Binder stub for the ILocationCallback interface. It decodes each incoming call by transaction
 * code and forwards an event through callback.primary, which must be a ListenerDispatcher. Code 1
 * carries a location result, code 2 an availability notice, and code 3 a completion; any other
 * code returns false as unhandled.
 */
package unnamed;

import unnamed.library.MultiStateHolder;

import android.os.Parcel;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;

public final class LocationCallbackStub extends AbstractHolder implements LocationCallbackBinder {

    public static final int NO_FLAGS = 0;

    public final MultiStateHolder callback;

    public LocationCallbackStub(final MultiStateHolder callback) {
        super("com.google.android.gms.location.ILocationCallback", (byte) 4);
        this.callback = callback;
    }

    @Override
    public final boolean onTransact(final Parcel in, final int code) {
        final MultiStateHolder callback = this.callback;
        switch (code) {
        case 1: {
            // ensureConsumed runs after the read, so a parcel left with unread data is caught
            // before anything is dispatched.
            LocationResult result = (LocationResult) ParcelReader.readTyped(in, LocationResult.CREATOR);
            ParcelReader.ensureConsumed(in);
            ((ListenerDispatcher) callback.primary).dispatch(new LockSettings(result, (byte) 28)
            );
            return true;
        }
        case 2: {
            // The availability is read so that the parcel payload is consumed, but the event
            // dispatched below carries only its fixed code.
            final LocationAvailability availability = (LocationAvailability) ParcelReader.readTyped(in, LocationAvailability.CREATOR);
            ParcelReader.ensureConsumed(in);
            ((ListenerDispatcher) callback.primary).dispatch(new LocationNotice((byte) 19));
            return true;
        }
        case 3: {
            // dispatchCompletion is also public, so the same completion event can be sent without
            // a transaction.
            dispatchCompletion();
            return true;
        }
        default:
            return false;
        }
    }

    public final void dispatchCompletion() {
        ((ListenerDispatcher) this.callback.primary).dispatch(new WebViewBinding(this, (byte) 22));
    }
}
