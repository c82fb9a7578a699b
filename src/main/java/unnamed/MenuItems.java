package unnamed;

import android.view.Menu;

/** MenuHelper's item updates under the names the position page calls them by. */
public final class MenuItems {
    private MenuItems() {
    }

    /** Enables or disables the item (MenuHelper.setEnabledWithCallback). */
    public static void setVisibleAndEnabled(Menu menu, int itemId, boolean enabled, TaskRunner callback) {
        MenuHelper.setEnabledWithCallback(menu, itemId, enabled, callback);
    }

    public static void setVisibleWithCallback(Menu menu, int itemId, boolean visible, TaskRunner callback) {
        MenuHelper.setVisibleWithCallback(menu, itemId, visible, callback);
    }
}
