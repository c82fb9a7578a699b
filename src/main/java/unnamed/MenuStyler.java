package unnamed;

import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.core.view.MenuItemCompat;

/**
 * Tints the icons of an options menu with the theme's control colour, so the icons shown in the
 * overflow match the text.
 */
public final class MenuStyler {
    private MenuStyler() {
    }

    public static void style(Menu menu) {
        if (!(menu instanceof MenuBuilder)) {
            return;
        }
        TypedArray attrs = ((MenuBuilder) menu).getContext().obtainStyledAttributes(new int[]{androidx.appcompat.R.attr.colorControlNormal});
        ColorStateList tint = attrs.getColorStateList(0);
        attrs.recycle();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getIcon() != null) {
                MenuItemCompat.setIconTintList(item, tint);
            }
        }
    }
}
