/*
 * Binder stub for the IStatusCallback interface: transaction code 1 reads a Status parcelable from
 * the incoming parcel and passes it, with the stored success flag, to the callback.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class StatusCallbackStub extends AbstractHolder {

    public final Boolean success;
    public final StatusCallback callback;

    public StatusCallbackStub(Boolean success, StatusCallback callback) {
        super("com.google.android.gms.common.api.internal.IStatusCallback", (byte) 1);
        this.success = success;
        this.callback = callback;
    }

    @Override
    public final boolean onTransact(int mode, Parcel in, Parcel out) {
        if (mode == 1) {
            Status status = (Status) ParcelReader.createParcelable(in, Status.CREATOR);
            ParcelReader.enforceNoDataAvail(in);
            StatusResults.deliver(status, success, callback);
            return true;
        } else {
            return false;
        }
    }
}
