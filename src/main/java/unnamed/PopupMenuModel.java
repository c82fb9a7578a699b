package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.PopupMenu;

/**
 * The menu of a popup that the app builds itself (MultiRoleHolder's popup role): a selected item
 * goes to the listener the popup was given, as a MenuBuilder callback or an item-click listener.
 */
@SuppressLint("RestrictedApi")
public final class PopupMenuModel extends MenuBuilder {
    public PopupMenuModel(Context context, final MultiRoleHolder popup) {
        super(context);
        setCallback(new MenuBuilder.Callback() {
            @Override
            public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
                Object listener = popup.third != null ? popup.third : popup.itemListener;
                if (listener instanceof MenuBuilder.Callback) {
                    return ((MenuBuilder.Callback) listener).onMenuItemSelected(menu, item);
                }
                if (listener instanceof PopupMenu.OnMenuItemClickListener) {
                    return ((PopupMenu.OnMenuItemClickListener) listener).onMenuItemClick(item);
                }
                return false;
            }

            @Override
            public void onMenuModeChange(MenuBuilder menu) {
            }
        });
    }
}
