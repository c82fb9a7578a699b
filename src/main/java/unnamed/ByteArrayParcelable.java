/*
 * Wraps a byte array so it can cross a Parcel: writeToParcel opens an object header, writes the
 * array as field 2, then closes the header at the position the opening call returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ByteArrayParcelable extends SafeParcelableBase {
    public final byte[] payload;
    public static final Parcelable.Creator<ByteArrayParcelable> CREATOR = new ParcelableCreator((byte) 5);

    public ByteArrayParcelable(byte[] bArr) {
        this.payload = bArr;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerStart = AspectTiler.beginObjectHeader(parcel, 20293);
        AspectTiler.writeByteArray(parcel, 2, this.payload);
        AspectTiler.finishObjectHeader(parcel, headerStart);
    }
}
