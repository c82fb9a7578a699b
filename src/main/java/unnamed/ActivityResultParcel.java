/*
 * Parcelable carrier for an activity result: a request code, a result code and an Intent, written
 * as one headed object whose fields carry the ids 1 to 3.
 */
package unnamed;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResultParcel extends SafeParcelableBase {
    public static final Parcelable.Creator<ActivityResultParcel> CREATOR = new ParcelCreators((byte) 1);
    public final Intent data;
    public final int requestCode;
    public final int resultCode;
    public ActivityResultParcel(int requestCode, int resultCode, Intent data) {
        super();
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // finishObjectHeader receives the position that beginObjectHeader returns, so every field
        // write must happen between these two calls; each int is preceded by a header holding its
        // id and the size 4.
        int header = AspectTiler.beginObjectHeader(dest, 20293);
        AspectTiler.writeHeader(dest, 1, 4);
        dest.writeInt(this.requestCode);
        AspectTiler.writeHeader(dest, 2, 4);
        dest.writeInt(this.resultCode);
        AspectTiler.writeParcelable(dest, 3, this.data, flags);
        AspectTiler.finishObjectHeader(dest, header);
    }

}
