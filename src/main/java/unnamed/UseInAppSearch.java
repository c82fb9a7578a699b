package unnamed;

import android.view.Menu;

/** MenuHelper.setEnabledWithCallback under the name the grid page calls it by. */
public final class UseInAppSearch {
    private UseInAppSearch() {
    }

    public static void setEnabledWithCallback(Menu menu, int itemId, boolean enabled, TaskRunner callback) {
        MenuHelper.setEnabledWithCallback(menu, itemId, enabled, callback);
    }
}
