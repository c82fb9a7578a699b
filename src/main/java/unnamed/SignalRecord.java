/*
 * Parcelable record of nine values: type code, subtype, flags, start and end times, label, detail,
 * count and level. writeToParcel writes them as numbered fields 1 to 9, with a size header before
 * each int or long and writeString for the two strings, inside an AspectTiler object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SignalRecord extends ParcelableBase {
    public static final Parcelable.Creator<SignalRecord> CREATOR = new SwitchCreator((byte) 5);
    public final int subtype;
    public final int typeCode;
    public final int flags;
    public final long startTime;
    public final long endTime;
    public final String label;
    public final String detail;
    public final int count;
    public final int level;

    /**
     * typeCode comes before subtype here, the reverse of the field declarations, and the field
     * numbers in writeToParcel follow this constructor order.
     */
    public SignalRecord(int typeCode, int subtype, int flags, long startTime, long endTime,
            String label, String detail, int count, int level) {
        this.typeCode = typeCode;
        this.subtype = subtype;
        this.flags = flags;
        this.startTime = startTime;
        this.endTime = endTime;
        this.label = label;
        this.detail = detail;
        this.count = count;
        this.level = level;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The returned start position is handed to endObject, which closes the object around
        // fields 1 to 9.
        int start = AspectTiler.beginObject(parcel, 20293);
        // Each primitive is preceded by a header with its field number and byte size: 4 for the
        // ints, 8 for the two longs.
        AspectTiler.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.typeCode);
        AspectTiler.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.subtype);
        AspectTiler.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.flags);
        AspectTiler.writeHeader(parcel, 4, 8);
        parcel.writeLong(this.startTime);
        AspectTiler.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.endTime);
        // The strings go through writeString with only their field numbers, 6 and 7.
        AspectTiler.writeString(parcel, 6, this.label);
        AspectTiler.writeString(parcel, 7, this.detail);
        AspectTiler.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.count);
        AspectTiler.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.level);
        AspectTiler.endObject(parcel, start);
    }
}
