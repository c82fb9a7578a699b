/*
 * Parcelable bundle of a config, two flags, a level and two int arrays. It is written as id-tagged
 * fields and rebuilt through CREATOR.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableOptions extends ParcelableBase {
   public static final Parcelable.Creator<ParcelableOptions> CREATOR = new OptionsParcelCreator((byte) 2);
   public final CacheConfig config;
   public final boolean enabled;
   public final boolean visible;
   public final int[] firstIds;
   public final int level;
   public final int[] secondIds;

   public ParcelableOptions(CacheConfig config, boolean enabled, boolean visible, int[] firstIds, int level, int[] secondIds) {
      this.config = config;
      this.enabled = enabled;
      this.visible = visible;
      this.firstIds = firstIds;
      this.level = level;
      this.secondIds = secondIds;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      // Field ids run from 1 to 6 in declaration order and must stay in step with the reader. The
      // header position is passed back to finishHeader to close the block.
      int headerPosition = AspectTiler.beginHeader(parcel, 20293);
      AspectTiler.writeParcelable(parcel, 1, this.config, flags);
      // Each raw int gets a header with its id and a size of 4, and booleans are stored as 1 or 0.
      // The two arrays are written through writeIntArray under ids 4 and 6.
      AspectTiler.writeFieldHeader(parcel, 2, 4);
      parcel.writeInt(this.enabled ? 1 : 0);
      AspectTiler.writeFieldHeader(parcel, 3, 4);
      parcel.writeInt(this.visible ? 1 : 0);
      AspectTiler.writeIntArray(parcel, 4, this.firstIds);
      AspectTiler.writeFieldHeader(parcel, 5, 4);
      parcel.writeInt(this.level);
      AspectTiler.writeIntArray(parcel, 6, this.secondIds);
      AspectTiler.finishHeader(parcel, headerPosition);
   }
}
