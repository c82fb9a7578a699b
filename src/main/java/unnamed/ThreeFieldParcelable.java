/*
 * Parcelable holding an int code and two nested parcelables, written in SafeParcelWriter's
 * numbered-field layout; its CREATOR is a ThreeFieldParcelableCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ThreeFieldParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ThreeFieldParcelable> CREATOR = new ThreeFieldParcelableCreator((byte) 4);
    public final int code;
    public final PayloadData payload;
    public final AccountAccessorRequest extra;

    public ThreeFieldParcelable(int code, PayloadData payload, AccountAccessorRequest extra) {
        this.code = code;
        this.payload = payload;
        this.extra = extra;
    }

    public final void writeToParcel(Parcel dest, int flags) {
        // The position c from the opening call is passed to the closing call after all fields;
        // fields 1 to 3 are code, payload and extra, in that order.
        int c = SafeParcelWriter.Q(dest, 20293);
        SafeParcelWriter.P(dest, 1, 4);
        dest.writeInt(this.code);
        SafeParcelWriter.I(dest, 2, this.payload, flags);
        SafeParcelWriter.I(dest, 3, this.extra, flags);
        SafeParcelWriter.R(dest, c);
    }
}
