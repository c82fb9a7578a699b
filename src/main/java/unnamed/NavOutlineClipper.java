/*
 * Keeps outline state for a NavigationView: a flag that decides clipping, a shape model, bounds
 * and a reusable path computed from them.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.ShapeAppearancePathProvider;

@SuppressWarnings("ALL")
public abstract class NavOutlineClipper {
    public boolean clipEnabled = false;
    public ShapeAppearanceModel outlineDrawable;
    public boolean hasCustomOutline = false;
    public RectF outlineBounds = new RectF();
    public final Path outlinePath = new Path();

    public void applyOutline(NavigationView view) {
        // Clipping to the outline is on when clipEnabled is false; then the outline is
        // invalidated, otherwise the whole view is redrawn.
        view.setClipToOutline(!clipEnabled);
        if (clipEnabled) {
            view.invalidate();
        } else {
            view.invalidateOutline();
        }
    }

    public boolean isOutlineClipped() {
        return clipEnabled;
    }

    public final void drawOutline() {
        RectF r1 = this.outlineBounds;
        // Inverted bounds, with left past right or top past bottom, skip the path; an empty rect
        // with equal edges still goes on.
        if (!(r1.left <= r1.right && r1.top <= r1.bottom)) {
            return;
        }
        ShapeAppearanceModel requireAppearance = this.outlineDrawable;
        // With no shape model the path is left as it was.
        if (requireAppearance != null) {
            ShapeAppearancePathProvider.getInstance().calculatePath(requireAppearance, null, 1.0f, this.outlineBounds, null, this.outlinePath);
            return;
        }
    }
}
