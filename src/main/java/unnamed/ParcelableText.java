/*
 * Parcelable that adds one string to the state ParcelableBase writes, created through a
 * ParcelableCreator of kind 12.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableText extends ParcelableBase {
    public static final Parcelable.Creator<ParcelableText> CREATOR = new ParcelableCreator((byte) 12);
    public String text;

    public ParcelableText(Parcel parcel) {
        super(parcel, 0);
        // Read after the base state, matching writeToParcel, which writes the base first and the
        // text last.
        this.text = parcel.readString();
    }

    @Override // unnamed.ParcelableBase, android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeString(this.text);
    }

    public ParcelableText() {}
}
