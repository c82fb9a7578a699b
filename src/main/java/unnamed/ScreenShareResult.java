/*
 * Parcelable result holding steps, extras, a version and options. It writes them into a parcel as
 * one headered block of numbered fields 1 to 4.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ScreenShareResult extends ParcelableBase {
    public static final Parcelable.Creator<ScreenShareResult> CREATOR = new ScreenShareResultCreator((byte) 1);
    public Step[] items;
    public Bundle extras;
    public int version;
    public ParcelableOptions pendingIntent;

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // The header offset is kept so finishHeader can close the block after all fields are
        // written.
        int beginOffset = AspectTiler.beginHeader(out, 20293);
        AspectTiler.writeBundle(1, extras, out);
        AspectTiler.writeTypedArray(out, 2, items, flags);
        int version = this.version;
        // The int gets its own field header with id 3 and a size of 4 bytes.
        AspectTiler.writeIntHeader(out, 3, 4);
        out.writeInt(version);
        AspectTiler.writeParcelable(out, 4, pendingIntent, flags);
        AspectTiler.finishHeader(out, beginOffset);
    }
}
