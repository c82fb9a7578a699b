/*
 * Maps each pager position to the FlashScreenCellShapeAttrType constant with the same ordinal and
 * lets that constant build the page's fragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.nordavik.flashlight.service.model.FlashScreenCellShapeAttrType;

/** The shape editor's pages: one per shape attribute type, each its type's editor. */
public final class ShapeAttrAdapter extends FragmentStateAdapter {
    public ShapeAttrAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @Override
    public Fragment createFragment(int position) {
        // values() is read on every call, so page count and page order both follow the enum's
        // declaration order.
        return FlashScreenCellShapeAttrType.values()[position].createFragment();
    }

    @Override
    public int getItemCount() {
        return FlashScreenCellShapeAttrType.values().length;
    }
}
