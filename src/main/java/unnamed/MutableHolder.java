package unnamed;

import unnamed.menu.MenuPopupHelper;

/**
 * The popup menu an editor has open: the key of the item it was opened for (a position, a cell
 * key or a screen) and the popup. While the key is set, a second popup is not opened.
 */
public final class MutableHolder {
    public Object key;
    public Object value;
    public Object popup;

    public final void set(Object key, Object popup) {
        this.key = key;
        this.value = key;
        this.popup = popup;
    }

    /** Closes the popup, e.g. when the list that opened it goes away. */
    public final void dispose() {
        if (popup instanceof MenuPopupHelper) {
            ((MenuPopupHelper) popup).dismiss();
        }
    }

    /** The share-as item closes the popup before sharing starts. */
    public final void trigger() {
        dispose();
    }
}
