/*
 * An immutable width/height pair that can be sent in a Parcel. writeToParcel writes width and then
 * height as floats, and CREATOR must read them back in that order. Equality uses Float.compare and
 * hashing uses Float.hashCode, so the two stay consistent.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class PageSize implements Parcelable {

    public static final Creator<PageSize> CREATOR = new ParcelCreator((byte) 16);

    public final float width;

    public final float height;

    public PageSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof PageSize)) {
            return false;
        }

        PageSize that = (PageSize) other;

        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, matching how
        // Float.hashCode separates them.
        if (Float.compare(width, that.width) != 0) {
            return false;
        }

        return Float.compare(height, that.height) == 0;
    }

    @Override
    public final int hashCode() {
        // Combines the two hashes as 31 times hash(width) plus hash(height), so swapping width and
        // height normally changes the result.
        int hash = Float.hashCode(width) * 31;
        return Float.hashCode(height) + hash;
    }

    @Override
    public final String toString() {
        return "PageSize(width=" + width + ", height=" + height + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.getClass();

        parcel.writeFloat(width);
        parcel.writeFloat(height);
    }
}
