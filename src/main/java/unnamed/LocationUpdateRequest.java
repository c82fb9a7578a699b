/*
 * Parcelable request holding a version code, two binder callbacks, a pending intent and a tag. Its
 * CREATOR is a shared creator selected by the byte 26. writeToParcel writes the fields as numbered
 * entries inside one object header.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

public final class LocationUpdateRequest extends ParcelableBase {

    public static final Parcelable.Creator<LocationUpdateRequest> CREATOR = new SharedCreator((byte) 26);
    public final int versionCode;
    public final IBinder requestCallback;
    public final IBinder removeCallback;
    public final PendingIntent pendingIntent;
    public final String tag;

    public LocationUpdateRequest(int versionCode, IBinder requestCallback, IBinder removeCallback,
            PendingIntent pendingIntent, String tag) {
        this.versionCode = versionCode;
        this.requestCallback = requestCallback;
        this.removeCallback = removeCallback;
        this.pendingIntent = pendingIntent;
        this.tag = tag;
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags) {
        // The returned position must reach finishObjectHeader at the end, so every field write has
        // to stay between these two calls.
        final int headerStart = AspectTiler.beginObjectHeader(out, 20293);
        // Field 1 is written by hand as a header of size 4 followed by the raw int; the other
        // fields use helpers that take their field id.
        AspectTiler.writeHeader(out, 1, 4);
        out.writeInt(this.versionCode);
        AspectTiler.writeBinder(out, 2, this.requestCallback);
        AspectTiler.writeBinder(out, 3, this.removeCallback);
        AspectTiler.writeParcelable(out, 4, this.pendingIntent, flags);
        // The tag uses id 6, and no field with id 5 is written.
        AspectTiler.writeString(out, 6, this.tag);
        AspectTiler.finishObjectHeader(out, headerStart);
    }
}
