/*
 * Parcelable wrapper around one Bundle. writeToParcel writes the bundle, and the parcel
 * constructor reads it back. When that constructor is given a class loader, it attaches the loader
 * to the bundle so its values can be unpacked with it.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcelable implements Parcelable {
    public static final Parcelable.Creator<BundleParcelable> CREATOR = new FlagParcelableCreator((byte) 5);
    public final Bundle bundle;

    public BundleParcelable(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeBundle(this.bundle);
    }

    public BundleParcelable(Parcel parcel, ClassLoader classLoader) {
        Bundle bundle = parcel.readBundle();
        this.bundle = bundle;
        // A missing loader or a null bundle read from the parcel leaves the bundle exactly as it
        // was read.
        if (classLoader == null || bundle == null) {
            return;
        }
        bundle.setClassLoader(classLoader);
    }
}
