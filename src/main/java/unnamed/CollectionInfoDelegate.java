/*
 * Supplies accessibility row info for one list item. The platform delegate fills the node first.
 * The code then counts the positions below itemCount whose item type is neither 2 nor 3, and
 * reports that count as the row index.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility Delegate for collection info
 */
public final class CollectionInfoDelegate extends AccessibilityDelegateBase {

    public final SectionedListOwner itemDecoration;
    public final int itemCount;
    public final boolean isReverseLayout;

    public CollectionInfoDelegate(SectionedListOwner itemDecoration, int itemCount, boolean reverseLayout) {
        this.itemDecoration = itemDecoration;
        this.itemCount = itemCount;
        this.isReverseLayout = reverseLayout;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, NodeInfoWrapper info) {
        AccessibilityNodeInfo view = info.nodeInfo;
        // Runs first so the platform defaults are already on the node before the collection item
        // info is set on it.
        this.platformDelegate.onInitializeAccessibilityNodeInfo(host, view);
        SectionedList host1 = itemDecoration.sectionedList;
        int n = itemCount;

        // Items of type 2 or 3 before this position are not counted as rows
        for (int i = 0; i < itemCount; ++i) {
            if (host1.itemTypes.getItemType(i) == 2 || host1.itemTypes.getItemType(i) == 3) {
                // Example: itemCount 5, with types 2 and 3 at positions 1 and 4, leaves n at 3,
                // and 3 becomes the row index.
                --n;
            }
        }

        view.setCollectionItemInfo(AccessibilityNodeInfo.CollectionItemInfo.obtain(n, 1, 1, 1, isReverseLayout, host.isSelected()));
    }
}
