/*
 * Sends an ad request across a Binder: requestAd writes the interface token, the request
 * parcelable and the listener binder, then makes a blocking transaction with code 8.
 */
package unnamed;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AdServiceProxy extends AidlProxy implements AdServiceInterface {
   public final void requestAd(ads_mobile_sdk.am0 request, ads_mobile_sdk.rz3 adListener) throws RemoteException {
      Parcel _data = Parcel.obtain();
      _data.writeInterfaceToken(this.descriptor);
      int parcelState = ParcelWriter.state;
      // marks the parcelable as present
      _data.writeInt(1);
      request.writeToParcel(_data, 0);
      _data.writeStrongBinder(adListener);
      Parcel _reply = Parcel.obtain();

      try {
         // Flag 0 makes the call wait for the reply, so readException can rethrow an error raised
         // by the service; the finally block recycles both parcels even when it throws.
         this.remote.transact(8, _data, _reply, 0);
         _reply.readException();
      } finally {
         _data.recycle();
         _reply.recycle();
      }

   }

   public AdServiceProxy(IBinder remote, String descriptor, byte variant) {
      super(remote, descriptor, variant);
   }
}
