package unnamed;

import android.view.View;

/**
 * The view binding that several editor screens share: a root and up to four views, built with a
 * tag naming the screen (15 corner radius, 16 path data, 17 repeats, 19 stroke properties). The
 * screens read the views under their own names: the view after the root is first, b, firstChild,
 * firstEdit or cornerRadius; the next second, c, secondChild, secondEdit, thirdView or
 * cornerRadiusLayout; the next third, d, fourthView or cornerRadiusPercent; the last fourth, e,
 * fifthView or toolbar.
 */
public final class CornerRadiusBinding {
    public final byte tag;
    public final View root;
    public final Object first;
    public final Object b;
    public final Object firstChild;
    public final Object firstEdit;
    public final Object cornerRadius;
    public final Object second;
    public final Object c;
    public final Object secondChild;
    public final Object secondEdit;
    public final Object thirdView;
    public final Object cornerRadiusLayout;
    public final Object third;
    public final Object d;
    public final Object fourthView;
    public final Object cornerRadiusPercent;
    public final Object fourth;
    public final Object e;
    public final Object fifthView;
    public final Object toolbar;

    public CornerRadiusBinding(View root, Object view1, Object view2, Object view3, Object view4, byte tag) {
        this.tag = tag;
        this.root = root;
        first = b = firstChild = firstEdit = cornerRadius = view1;
        second = c = secondChild = secondEdit = thirdView = cornerRadiusLayout = view2;
        third = d = fourthView = cornerRadiusPercent = view3;
        fourth = e = fifthView = toolbar = view4;
    }

    /** A binding of a root and three views; the last of them is the toolbar. */
    public CornerRadiusBinding(View root, Object view1, Object view2, Object view3, byte tag) {
        this(root, view1, view2, null, view3, tag);
    }
}
