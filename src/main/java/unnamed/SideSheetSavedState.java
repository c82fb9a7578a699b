/*
 * Saved view state for a side sheet that stores one int, taken from the behavior's h field, after
 * the superclass's data. writeToParcel and the Parcel constructor must keep the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetSavedState extends SavedStateBase {
    public static final Parcelable.Creator<SideSheetSavedState> CREATOR = new FlagParcelableCreator((byte) 10);
    public final int state;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        parcel.writeInt(state);
    }

    public SideSheetSavedState(SideSheetBehavior sideSheetBehavior) {
        super(AbsSavedState.EMPTY_STATE);
        // Only the int is saved; the base state is empty.
        this.state = sideSheetBehavior.h;
    }

    public SideSheetSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);
        this.state = parcel.readInt();
    }
}
