/*
 * Renames FlashScreenListAdapter's members for the slide and template lists. The base's removeAt,
 * clearAll, newDefaultScreen and copyScreen are made final here and forward to removeItem,
 * clearItems, createNewItem and copyItem, which a list may override. Those defaults in turn reach
 * the base's own implementation through super.
 */
package unnamed;

import android.content.Context;

import com.nordavik.flashlight.service.model.FlashScreensType;

import java.util.List;

/**
 * The slide and template lists: FlashScreenListAdapter under the names these lists use; each
 * hook of the base hands on to the same-purpose method here, which a list overrides.
 */
public abstract class ScreenGroup extends FlashScreenListAdapter {
    public ScreenGroup(FlashScreensType screensType, List items, ActivatedItemEditFragment fragment) {
        super(screensType, items, fragment);
    }

    public final ScreenGroupEditFragment host() {
        return getHost();
    }

    public final int itemCount() {
        return getItemCount();
    }

    public final Context context() {
        return getContext();
    }

    public final Object itemAt(int index) {
        return getItemAt(index);
    }

    public final void notifyChanged() {
        notifyDataSetChanged();
    }

    public final void onItemsChanged() {
        updateHostType();
    }

    /**
     * This must call super.removeAt and not removeAt. The final override below forwards back here,
     * so a plain call would recurse until the stack overflows. The same holds for clearItems,
     * createNewItem and copyItem.
     */
    public void removeItem(int index) {
        super.removeAt(index);
    }

    @Override
    public final void removeAt(int index) {
        removeItem(index);
    }

    public void clearItems() {
        super.clearAll();
    }

    @Override
    public final void clearAll() {
        clearItems();
    }

    public Object createNewItem() {
        return super.newDefaultScreen();
    }

    @Override
    public final Object newDefaultScreen() {
        return createNewItem();
    }

    public Object copyItem(Object item) {
        return super.copyScreen(item);
    }

    @Override
    public final Object copyScreen(Object item) {
        return copyItem(item);
    }
}
