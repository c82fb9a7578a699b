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
    /** second, third and fourth under the names the shape repeats page reads them by (tag 24). */
    public final Object slot1;
    public final Object slot2;
    public final Object slot3;

    public VariablePool(View root, Object second, Object third, Object fourth, byte tag) {
        this.root = root;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.tag = tag;
        this.slot1 = second;
        this.slot2 = third;
        this.slot3 = fourth;
    }
}
