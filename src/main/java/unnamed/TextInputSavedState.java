/*
 * Carries a text input's error text and an error-shown flag on top of the parent saved state, so
 * they survive parceling. writeToParcel writes the parent state, then the error CharSequence, then
 * the flag as 1 or 0, and the parcel constructor reads them back in that same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public final class TextInputSavedState
        extends AbstractSavedState
{
    public static final Parcelable.Creator<TextInputSavedState> CREATOR;
    
    public CharSequence error;
    
    public boolean errorShown;
    
    public TextInputSavedState(final Parcel parcel, final ClassLoader classLoader) {
        super(parcel, classLoader);
        this.error = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(parcel);
        // Any stored value other than 1 reads as false.
        this.errorShown = (parcel.readInt() == 1);
    }
    
    public TextInputSavedState(final Parcelable parcelable) {
        // Used when saving state: error stays null and errorShown stays false until they are
        // assigned.
        super(parcelable);
    }

    static {
        CREATOR = new SavedStateCreator((byte) 11);
    }

    @Override
    public final String toString() {
        // Reports only the error, not errorShown, and identifies the instance by its identity hash
        // in hex.
        return "TextInputLayout.SavedState{" + Integer.toHexString(System.identityHashCode(this)) + " error=" + this.error + "}";
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int n) {
        super.writeToParcel(parcel, n);
        TextUtils.writeToParcel(this.error, parcel, n);
        parcel.writeInt(this.errorShown ? 1 : 0);
    }
}
