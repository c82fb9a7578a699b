package unnamed;

import android.view.View;

/**
 * View binding of a layout with a root and three named views (tag 27: flash_type_fragment with
 * the mode icon, the mode pager and the mode tabs).
 */
public final class VariablePool {
    public final View root;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final byte tag;

    public VariablePool(View root, Object second, Object third, Object fourth, byte tag) {
        this.root = root;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.tag = tag;
    }
}
