/*
 * Path operation that appends an elliptical arc to a path drawn under a transform. The arc is
 * bounded by a fixed rectangle and placed by mutable start and sweep angles.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import com.google.android.material.shape.ShapePath;

public final class ArcShape extends ShapePath.PathOperation {
    /**
     * Shared by every instance and reset on each applyToPath call.
     */
    public static final RectF TEMP_RECT = new RectF();
    public float startAngle;
    public float sweepAngle;
    public final float left;
    public final float top;
    public final float right;
    public final float bottom;

    public ArcShape(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final void applyToPath(Matrix matrix, Path path) {
        Matrix inverse = this.matrix;
        // Draw the arc in untransformed coordinates, then transform back.
        matrix.invert(inverse);
        path.transform(inverse);
        float right = this.right;
        float bottom = this.bottom;
        RectF rectF = TEMP_RECT;
        rectF.set(this.left, this.top, right, bottom);
        // A forceMoveTo of false joins the arc to the path's current point with a line instead of
        // starting a new contour.
        path.arcTo(rectF, this.startAngle, this.sweepAngle, false);
        path.transform(matrix);
    }
}
