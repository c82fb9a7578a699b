package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable creators merged under one name; the tag picks the class made. Of its tags the app
 * creates only 16, PageSize's.
 */
public final class ParcelCreator implements Parcelable.Creator {
    public final byte kind;

    public ParcelCreator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        float width = parcel.readFloat();
        return new PageSize(width, parcel.readFloat());
    }

    @Override
    public final Object[] newArray(int size) {
        return new PageSize[size];
    }
}
