/*
 * Carries one int, the fill color, through a Parcel after the view's base saved state.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import android.view.View

/** ColorView's saved state: only the default fill color. */
class SavedState : View.BaseSavedState {
    @JvmField
    var fillColor = 0

    constructor(superState: Parcelable?) : super(superState)

    /**
     * The base state is read first and then the int, in the order writeToParcel writes them; a
     * different order would misread the color.
     */
    constructor(parcel: Parcel) : super(parcel) {
        fillColor = parcel.readInt()
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        super.writeToParcel(out, flags)
        out.writeInt(fillColor)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SavedState> {
            override fun createFromParcel(parcel: Parcel) = SavedState(parcel)
            override fun newArray(size: Int) = arrayOfNulls<SavedState>(size)
        }
    }
}
