/*
 * Pairs a view, fixed at construction, with mutable original and current sizes and x/y offsets,
 * all starting at 0.
 */
package unnamed;

import android.view.View;

@SuppressWarnings("ALL")
public final class ViewLayoutState {
    public int originalHeight;
    public int originalWidth;
    public int width;
    public int height;
    public int offsetX;
    public int offsetY;
    public final View view;

    public ViewLayoutState(View view2) {
        this.view = view2;
    }
}
