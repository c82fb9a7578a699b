package unnamed;

import android.annotation.SuppressLint;

import androidx.appcompat.view.menu.MenuBuilder;

/** Menu helpers of the editors' popups. */
@SuppressLint("RestrictedApi")
public final class MenuUtils {
    /** A popup menu shows its items' icons. */
    public static void setupMenu(MenuBuilder menu) {
        menu.setOptionalIconsVisible(true);
    }

    public static void prepareMenu(MenuBuilder menu) {
        setupMenu(menu);
    }
}
