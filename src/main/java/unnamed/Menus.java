package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/** Menu helpers of the characteristic's popup. */
public final class Menus {
    private Menus() {
    }

    /** The "open as" entries show their mode icons. */
    public static void populateOpenProgramAsMenu(MenuBuilder menu) {
        MenuUtils.setupMenu(menu);
    }
}
