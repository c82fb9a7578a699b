/*
 * Parcelable holding an int code and a list. writeToParcel writes code as field 1 and items as
 * field 2 inside a section opened with AspectTiler.startSection. The section is then closed at the
 * offset that startSection returned.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ParcelableStatus extends ParcelableBase {
	public static final Parcelable.Creator<ParcelableStatus> CREATOR = new StatusParcelCreator((byte) 0);

	public final int code;
	public List items;

	public ParcelableStatus(int code, List items) {
		this.code = code;
		this.items = items;
	}

	@Override
	public final void writeToParcel(Parcel dest, int flags) {
		int offset = AspectTiler.startSection(dest, 20293);
		AspectTiler.writeFieldHeader(dest, 1, 4);
		dest.writeInt(code);
		AspectTiler.writeListField(dest, 2, items);
		AspectTiler.endSection(dest, offset);
	}

}
