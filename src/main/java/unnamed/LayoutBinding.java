package unnamed;

import android.view.View;

/**
 * View binding of main_activity (tag 5): the drawer layout that is the root, and its toolbar.
 */
public final class LayoutBinding {
    public final View root;
    public final View mainActivity;
    public final View toolbar;
    public final byte tag;

    public LayoutBinding(View root, View mainActivity, View toolbar, byte tag) {
        this.root = root;
        this.mainActivity = mainActivity;
        this.toolbar = toolbar;
        this.tag = tag;
    }
}
