/*
 * Saves a view's selected index, visible count and a nested child state across parcelling, on top
 * of the base view state. writeToParcel and the parcel constructor must keep the same field order,
 * since the parcel carries no field names.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class ViewSavedState extends View.BaseSavedState {

   public static final Parcelable.Creator<ViewSavedState> CREATOR = new FlagParcelableCreator((byte) 13);

   public int selectedIndex;

   public int visibleCount;

   public Parcelable childState;

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      super.writeToParcel(parcel, flags);
      // The int order written here must match the read order in the parcel constructor, or values
      // will swap.
      parcel.writeInt(this.selectedIndex);
      parcel.writeInt(this.visibleCount);
      parcel.writeParcelable(this.childState, flags);
   }

   /**
    * The class loader is passed through so the nested child state can be rebuilt even when its
    * class is not on the default loader.
    */
   public ViewSavedState(Parcel parcel, ClassLoader classLoader) {
      super(parcel, classLoader);
      this.selectedIndex = parcel.readInt();
      this.visibleCount = parcel.readInt();
      this.childState = parcel.readParcelable(classLoader);
   }

   /**
    * Used when saving; the two ints start at 0 and childState at null until the owning view fills
    * them in.
    */
   public ViewSavedState(Parcelable parcelable) {
      super(parcelable);
   }
}
