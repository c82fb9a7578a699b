/*
 * An immutable parcelable pair of an integer id and a possibly null string, equal when both fields
 * match and hashed by the id alone.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class IntStringPair extends ParcelableBase {
    public static final Parcelable.Creator<IntStringPair> CREATOR = new ParcelableCreator((byte) 29);
    public final int id;
    public final String value;

    public IntStringPair(int id, String value) {
        this.id = id;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof IntStringPair)) {
            return false;
        }
        IntStringPair other = (IntStringPair) obj;
        return other.id == this.id && AdsInternalUtils.equalsNullable(other.value, this.value);
    }

    @Override
    public final int hashCode() {
        // This stays consistent with equals, since equal pairs always share an id; pairs with one
        // id but different values simply collide.
        return this.id;
    }

    @Override
    public final String toString() {
        // Gives for example 7:abc, or 7:null when value is null.
        return this.id + ":" + this.value;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The id goes out as field 1 and the value as field 2, between the call that returns
        // header and the R call that takes it back.
        int header = AspectTiler.Q(parcel, 20293);
        AspectTiler.P(parcel, 1, 4);
        parcel.writeInt(this.id);
        AspectTiler.J(parcel, 2, this.value);
        AspectTiler.R(parcel, header);
    }
}
