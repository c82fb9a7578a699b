/*
 * Holds the shared settings behind a shape drawable as a Drawable.ConstantState: shape appearance,
 * alpha, scale, translation, gravity, flags, paint style, fill and stroke colors, stroke width,
 * tint and padding. One constructor starts from a shape with default values and the other copies
 * an existing state. newDrawable creates a ShapeStateDrawable over this state and sets its path
 * and stroke path flags.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeDrawableState extends Drawable.ConstantState {
    public ShapeAppearanceOps shape;
    public int alpha;
    public float scaleX;
    public float scaleY;
    public float translateX;
    public float translateY;
    public int flags;
    public int gravity;
    public Paint.Style style;
    public ColorStateList fillColors;
    public ColorStateList strokeColors;
    public float strokeWidth;
    public ShapeExtra shapeExtra;
    public ColorStateList tintColors;
    public PorterDuff.Mode tintMode;
    public Rect padding;

    public ShapeDrawableState(ShapeDrawableState shapeState) {
        // Defaults are assigned first and then overwritten from the source, so each copied field
        // ends up equal to the source; padding stays null unless the source has one.
        this.alpha = 255;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.translateX = 0.0f;
        this.translateY = 0.0f;
        this.gravity = 0;
        this.flags = 0;
        this.style = Paint.Style.FILL_AND_STROKE;
        this.fillColors = null;
        this.strokeColors = null;
        this.tintColors = null;
        this.padding = null;
        // Shape, extra data and color lists are shared references with the source state, so a
        // change inside one of those objects shows in both states; only padding gets its own Rect
        // below.
        this.shape = shapeState.shape;
        this.shapeExtra = shapeState.shapeExtra;
        this.strokeWidth = shapeState.strokeWidth;
        this.fillColors = shapeState.fillColors;
        this.strokeColors = shapeState.strokeColors;
        this.tintMode = shapeState.tintMode;
        this.tintColors = shapeState.tintColors;
        this.alpha = shapeState.alpha;
        this.scaleX = shapeState.scaleX;
        this.flags = shapeState.flags;
        this.scaleY = shapeState.scaleY;
        this.translateX = shapeState.translateX;
        this.translateY = shapeState.translateY;
        this.gravity = shapeState.gravity;
        this.style = shapeState.style;
        if (shapeState.padding != null) {
            this.padding = new Rect(shapeState.padding);
        }
    }

    @Override
    public final int getChangingConfigurations() {
        // Returning 0 reports that this state depends on no configuration changes.
        return 0;
    }

    @Override
    public Drawable newDrawable() {
        ShapeStateDrawable drawable = new ShapeStateDrawable(this);
        // Both path flags are set on each new drawable, since a fresh drawable has not yet built
        // any path from this state.
        drawable.pathDirty = true;
        drawable.strokePathDirty = true;
        return drawable;
    }

    public ShapeDrawableState(ShapeAppearanceOps shape) {
        this.alpha = 255;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        this.translateX = 0.0f;
        this.translateY = 0.0f;
        this.gravity = 0;
        this.flags = 0;
        this.style = Paint.Style.FILL_AND_STROKE;
        this.fillColors = null;
        this.strokeColors = null;
        this.tintColors = null;
        this.padding = null;
        this.shape = shape;
        // A new state starts without extra data, with alpha 255, unit scale, no translation,
        // FILL_AND_STROKE style and SRC_IN tint mode.
        this.shapeExtra = null;
    }
}
