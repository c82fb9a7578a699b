/*
 * Finds the bottom panel pager and its tab strip by id under a root view. If either is absent, it
 * throws a NullPointerException naming the first missing view.
 */
package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import com.nordavik.flashlight.R;

/**
 * View binding of a mode page's bottom panels: their pager and its tabs.
 */
public final class BottomContentBinding {
    public final ViewPager2 pager;
    public final TabLayout tabs;

    public BottomContentBinding(ViewPager2 pager, TabLayout tabs) {
        this.pager = pager;
        this.tabs = tabs;
    }

    public static BottomContentBinding bind(View root) {
        // id is set before each lookup so the exception names the view that failed. For example,
        // if the pager is found but the tabs are not, id holds tabLayout.
        int id = R.id.bottomContentPager;
        ViewPager2 pager = ViewBindings.findChildViewById(root, id);
        if (pager != null) {
            id = R.id.tabLayout;
            TabLayout tabs = ViewBindings.findChildViewById(root, id);
            if (tabs != null) {
                return new BottomContentBinding(pager, tabs);
            }
        }
        // This line is reached only when a lookup returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
