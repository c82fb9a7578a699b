/*
 * Exposes one slot of drawable.B, chosen by index, as a float property: h reads it and r writes
 * it, then refreshes a linked view and the drawable.
 */
package unnamed;

import android.graphics.RectF;

public final class MatrixElementProperty extends lp {
    public final int index;

    public MatrixElementProperty(int i) {
        this.index = i;
    }

    @Override
    public final float h(jw1 drawable) {
        float[] fArr = drawable.B;
        // A null array reads as 0.
        if (fArr != null) {
            return fArr[this.index];
        }
        return 0.0f;
    }

    @Override
    public final void r(jw1 drawable, float value) {
        float[] matrix = drawable.B;
        // Writes only on a real change, so repeating the same value triggers no update or
        // invalidation.
        if (matrix != null && matrix[this.index] != value) {
            matrix[this.index] = value;
            ItemTouchCallback callback = drawable.D;
            if (callback != null) {
                float centerX;
                if (matrix != null) {
                    // For matrix {0, 0, 50, 50} this gives (50 + 50 - 0 - 0) / 2 = 50, and 0.11 *
                    // 50 = 5.5 truncates to 5 for view.C.
                    centerX = (matrix[3] + matrix[2] - matrix[1] - matrix[0]) / 2.0F;
                } else {
                    RectF bounds = drawable.e();
                    lt2 model = drawable.f();
                    drawable.s.getClass();
                    float size = model.e.a(bounds);
                    centerX = (drawable.f().h.a(bounds) + size - drawable.f().g.a(bounds) - drawable.f().f.a(bounds)) / 2.0F;
                }
                xv1 view = (xv1) callback.b;
                int i = (int) (0.11f * centerX);
                if (view.C != i) {
                    view.C = i;
                    view.s();
                    view.invalidate();
                }
            }
            drawable.invalidateSelf();
        }
    }
}
