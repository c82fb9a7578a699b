/*
 * Page adapter whose item ids are the positions shifted by a fixed non-negative offset.
 * containsItem accepts exactly the ids that range produces.
 */
package unnamed;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import androidx.lifecycle.Lifecycle;

import androidx.fragment.app.FragmentManager;

public abstract class OffsetField extends FragmentStateAdapter {
   public final FragmentManager context;
   public final int offset;

   public OffsetField(FragmentManager context, Lifecycle config, int offset) {
      super(context, config);
      // Throws NullPointerException when the lifecycle is null.
      config.getClass();
      this.context = context;
      // A negative offset is folded to its magnitude. With offset -3 and 5 items, the ids run from
      // 3 to 7 and containsItem is true only for 3 through 7.
      this.offset = Math.abs(offset);
   }

   @Override
   public final long getItemId(int position) {
      return (long) (this.offset + position);
   }

   @Override
   public final boolean containsItem(long itemId) {
      int offset = this.offset;
      return itemId >= (long) offset && itemId < (long) (this.getItemCount() + offset);
   }
}
