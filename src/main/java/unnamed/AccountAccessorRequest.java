/*
 * Carries an account and an optional account-access binder as a Parcelable, written as field-id
 * tagged entries through AspectTiler. Equality first compares the accounts, then turns each side's
 * binder into a Marker2 interface and compares those, so two requests match only when both parts
 * agree.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

public final class AccountAccessorRequest extends ParcelableBase {
   public static final Parcelable.Creator<AccountAccessorRequest> CREATOR = new AccountParcelCreator((byte) 7);
   public final int versionCode;
   public final IBinder accountAccessor;
   public final ParcelableResult account;
   public final boolean forceSaveAccount;
   public final boolean saveDefaultAccount;

   public AccountAccessorRequest(int versionCode, IBinder accountAccessor, ParcelableResult account, boolean forceSaveAccount, boolean saveDefaultAccount) {
      this.versionCode = versionCode;
      this.accountAccessor = accountAccessor;
      this.account = account;
      this.forceSaveAccount = forceSaveAccount;
      this.saveDefaultAccount = saveDefaultAccount;
   }

   @Override
   public final boolean equals(Object other) {
      if (other != null) {
         if (this == other) {
            return true;
         } else if (!(other instanceof AccountAccessorRequest)) {
            return false;
         } else {
            AccountAccessorRequest request = (AccountAccessorRequest) other;
            if (!this.account.equals(request.account)) {
               return false;
            } else {
               Marker2 ownAccessor;
               if (this.accountAccessor == null) {
                  ownAccessor = null;
               } else {
                  int flags = AbstractBaseEntity.defaultFlags;
                  // A binder in the same process returns its local object, which is used as is.
                  // Otherwise the binder is wrapped in a proxy for the same descriptor, so both
                  // sides are compared in the same interface form.
                  IInterface local = this.accountAccessor.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                  if (local instanceof Marker2) {
                     ownAccessor = (Marker2) local;
                  } else {
                     ownAccessor = new BinderInterfaceProxy(this.accountAccessor, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 2);
                  }
               }

               Marker2 otherAccessor = null;
               if (request.accountAccessor != null) {
                  int flags = AbstractBaseEntity.defaultFlags;
                  IInterface local = request.accountAccessor.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                  if (local instanceof Marker2) {
                     otherAccessor = (Marker2) local;
                  } else {
                     otherAccessor = new BinderInterfaceProxy(request.accountAccessor, "com.google.android.gms.common.internal.IAccountAccessor", (byte) 2);
                  }
               }

               return AdsInternalUtils.equalsNullable(ownAccessor, otherAccessor);
            }
         }
      } else {
         return false;
      }
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Fields go out with ids 1 to 5 in declaration order, and any reader keyed on these ids must
      // stay in step. The position returned here is passed to finishHeader to close the block.
      int headerPosition = AspectTiler.beginHeader(parcel, 20293);
      // Each raw int is preceded by a header holding its field id and 4, the byte size of the int.
      // Booleans are stored as 1 or 0.
      AspectTiler.writeFieldHeader(parcel, 1, 4);
      parcel.writeInt(this.versionCode);
      AspectTiler.writeBinder(parcel, 2, this.accountAccessor);
      AspectTiler.writeParcelable(parcel, 3, this.account, flags);
      AspectTiler.writeFieldHeader(parcel, 4, 4);
      parcel.writeInt(this.forceSaveAccount ? 1 : 0);
      AspectTiler.writeFieldHeader(parcel, 5, 4);
      parcel.writeInt(this.saveDefaultAccount ? 1 : 0);
      AspectTiler.finishHeader(parcel, headerPosition);
   }
}
