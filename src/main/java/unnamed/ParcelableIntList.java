/*
 * Parcelable list of Integer values. writeToParcel opens an outer block with vo3.Q using 20293.
 * When the list is non-null, it adds an inner block tagged 1 that holds the count followed by each
 * int, and closes each block with vo3.R.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelableIntList extends s1 {
    public static final Parcelable.Creator<ParcelableIntList> CREATOR = new bt4((byte) 15);
    public final ArrayList values;

    public ParcelableIntList(ArrayList values) {
        this.values = values;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = vo3.Q(parcel, 20293);
        ArrayList arrayList = this.values;
        // A null list writes nothing between the outer Q and R calls.
        if (arrayList != null) {
            int listHeader = vo3.Q(parcel, 1);
            int size = arrayList.size();
            parcel.writeInt(size);
            for (int index = 0; index < size; index++) {
                // Each entry is unboxed, so a null entry throws NullPointerException.
                parcel.writeInt(((Integer) arrayList.get(index)).intValue());
            }
            vo3.R(parcel, listHeader);
        }
        vo3.R(parcel, header);
    }

    /** Wraps the code of the first given entry; the others are not read. */
    public static ParcelableIntList of(kp4... requestTypes) {
        ArrayList arrayList = new ArrayList(1);
        // Passing no arguments throws ArrayIndexOutOfBoundsException.
        arrayList.add(Integer.valueOf(requestTypes[0].a));
        return new ParcelableIntList(arrayList);
    }
}
