package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class GenericDimension extends ParcelableBase implements Comparable {

    public static final Parcelable.Creator<GenericDimension> CREATOR = new SafeParcelCreator((byte) 10);

    /**
     * @param width  Width of the element
     * @param height Height of the element
     */
    public GenericDimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Orders by {@code width} first, then by {@code height}.
     */
    @Override
    public int compareTo(Object o) {
        GenericDimension s = (GenericDimension) o;
        int thisWidth = this.width;
        int thatWidth = s.width;
        if (thisWidth < thatWidth) {
            return -1;
        }
        if (thisWidth <= thatWidth) {
            int thisHeight = this.height;
            int thatHeight = s.height;
            if (thisHeight < thatHeight) {
                return -1;
            }
            if (thisHeight <= thatHeight) {
                return 0;
            }
        }
        return 1;
    }

    /**
     * Tests if both {@code width} and {@code height} are the same.
     *
     * @param obj the reference object with which to compare.
     */
    @Override
    public boolean equals(final Object obj) {
        if (!(obj instanceof GenericDimension)) {
            return false;
        }
        final GenericDimension castObject = (GenericDimension) obj;
        return ((castObject.width >= this.width) && (castObject.width <= this.width) && (castObject.height >= this.height)
                && (castObject.height <= this.height));
    }

    @Override
    public int hashCode() {
        return (this.width * 31) + this.height;
    }

    /**
     * Returns a string representation of the size.
     *
     * @return the size in a form of String.
     */
    @Override
    public String toString() {
        String values = this.width + ", " + this.height;
        return "GenericDimension(" + values + ')';
    }

    /**
     * Width of the element
     */
    public final int width;
    /**
     * Height of the element
     */
    public final int height;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int headerPosition = AspectTiler.beginHeader(parcel, 20293);

        AspectTiler.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.width);

        AspectTiler.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.height);

        AspectTiler.finishHeader(parcel, headerPosition);
    }
}
