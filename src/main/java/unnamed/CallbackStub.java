/*
 * Binder-side receiver for a callback interface: it registers itself under DESCRIPTOR and decodes
 * incoming transactions. An error report arrives as an int code plus a message, which it turns
 * into an ErrorCode2 and passes to the wrapped delegate. It also answers a fixed reply for
 * LAST_CALL_TRANSACTION, and leaves every other code to Binder.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Implements the Stub side of the CallbackInterface AIDL interface
 */
public final class CallbackStub extends Binder implements CallbackInterface {

    public final CallbackDelegate callback;

    public CallbackStub(CallbackDelegate callback) {
        super();
        this.callback = callback;
        // Registering under DESCRIPTOR lets an in-process queryLocalInterface call get this object
        // directly instead of going through a proxy.
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The descriptor check runs only for user call codes; INTERFACE_TRANSACTION lies outside
        // this range and is answered without it.
        if (code >= IBinder.FIRST_CALL_TRANSACTION && code <= IBinder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(DESCRIPTOR);
        }
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case 2:
                int errorCode = data.readInt();
                String message = data.readString();
                // Clearing the caller's identity makes the delegate run with this process's
                // identity; the finally block restores it even if report throws.
                long l = Binder.clearCallingIdentity();
                try {
                    this.callback.report(new ErrorCode2(errorCode, message));
                } finally {
                    Binder.restoreCallingIdentity(l);
                }
                reply.writeNoException();
                return true;
            // Replies with no exception followed by the int 1.
            case IBinder.LAST_CALL_TRANSACTION:
                reply.writeNoException();
                reply.writeInt(1);
                return true;
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }


}
