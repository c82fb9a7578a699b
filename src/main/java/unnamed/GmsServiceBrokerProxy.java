/*
 * Client-side Binder proxy that sends a service request through the remote IBinder it wraps.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

public final class GmsServiceBrokerProxy implements IInterface {

    public final IBinder remote;

    public GmsServiceBrokerProxy(IBinder a) {
        remote = a;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.remote;
    }

    public final void getService(GmsCallbacks bh, ServiceRequest i) {
        try {
            Parcel obtain = Parcel.obtain();
            Parcel obtain2 = Parcel.obtain();
            try {
                obtain.writeInterfaceToken("com.google.android.gms.common.internal.IGmsServiceBroker");
                // The order of writes is the wire layout: interface token, callback binder, an
                // int, then the request.
                obtain.writeStrongBinder(bh);
                obtain.writeInt(1);
                ServiceRequestWriter.writeToParcel(i, obtain, 0);
                // Flags 0 makes the call wait for the reply, and readException rethrows any
                // exception the remote side wrote into it.
                this.remote.transact(46, obtain, obtain2, 0);
                obtain2.readException();
            } finally {
                obtain2.recycle();
                obtain.recycle();
            }
        } catch (Throwable th) {
            // Any Throwable, including checked ones from transact, is rethrown unchanged without
            // being wrapped.
            throw sneakyThrow(th);
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
