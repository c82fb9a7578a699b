package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

/**
 * Per-cell drawing state shared by the layer and the drawers: the cell's draw rect, the rect its
 * pivots refer to, where a path shape's view box was fitted, and the cell's rotations, which
 * apply() turns onto the canvas before the shape is drawn.
 */
public final class RotationState {
    public final RectF cellRect = new RectF();
    public final RectF pivotRect = new RectF();
    public final RectF fallbackRect = new RectF();
    public final RectF viewBox = new RectF();
    public float left;
    public float top;
    public float scaleX = 1f;
    public float scaleY = 1f;
    public float angle;
    public float pivotX;
    public float pivotY;

    /** Clears what a previous cell left behind. */
    public void reset() {
        cellRect.setEmpty();
        pivotRect.setEmpty();
        fallbackRect.setEmpty();
        viewBox.setEmpty();
        left = 0f;
        top = 0f;
        scaleX = 1f;
        scaleY = 1f;
        angle = 0f;
        pivotX = 0f;
        pivotY = 0f;
    }

    /** Rotates the canvas by the recorded angle around the recorded pivot. */
    public void apply(Canvas canvas) {
        if (angle % 360f != 0f) {
            canvas.rotate(angle, pivotX, pivotY);
        }
    }

    public void applyRotation(Canvas canvas) {
        apply(canvas);
    }

    /** Moves a path shape's view box onto the rect it was fitted to; other shapes record no view box. */
    public void fit(Path path) {
        if (!viewBox.isEmpty()) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-viewBox.left, -viewBox.top);
            matrix.postScale(scaleX, scaleY);
            matrix.postTranslate(left, top);
            path.transform(matrix);
        }
    }
}
