/*
 * Parcelable saved state that appends one boolean flag, written as an int, after the superclass's
 * data.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedFlagState extends SavedStateBase {
    public static final Parcelable.Creator<SavedFlagState> CREATOR = new StateCreator((byte) 6);
    public boolean active;

    public SavedFlagState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if (classLoader == null) {
            classLoader = SavedFlagState.class.getClassLoader();
        }
        // Read after the superclass data, in the same order writeToParcel writes it; any value
        // other than 1 reads as false.
        this.active = (parcel.readInt() == 1 ? 1 : 0) != 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(this.active ? 1 : 0);
    }

    public SavedFlagState(Parcelable parcelable) {
        // Built from a parcelable, the flag starts as false.
        super(parcelable);
    }
}
