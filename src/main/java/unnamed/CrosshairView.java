/*
 * Custom view that draws a crosshair with paint. A horizontal line and a vertical line, each twice
 * selectorRadius long, cross at currentPoint, and a circle of 0.66 times selectorRadius surrounds
 * the same point.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

public final class CrosshairView extends View {
    public PointF currentPoint;
    public float selectorRadius;
    public Paint paint;

    public CrosshairView(Context context, AttributeSet attributeSet, int styleResId) {
        super(context, attributeSet, styleResId);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // For example, with radius 30 at (100, 50), the lines run from x 70 to 130 and from y 20
        // to 80, and the circle radius is 19.8.
        canvas.drawLine(this.currentPoint.x - this.selectorRadius, this.currentPoint.y, this.currentPoint.x + this.selectorRadius, this.currentPoint.y, this.paint);
        canvas.drawLine(this.currentPoint.x, this.currentPoint.y - this.selectorRadius, this.currentPoint.x, this.currentPoint.y + this.selectorRadius, this.paint);
        canvas.drawCircle(this.currentPoint.x, this.currentPoint.y, this.selectorRadius * 0.66F, this.paint);
    }

    public void setCurrentPoint(PointF currentPoint) {
        this.currentPoint = currentPoint;
        // Schedules a redraw so the crosshair follows the new point.
        invalidate();
    }

    public void setSelectorRadiusPx(float radius) {
        // There is no invalidate here, so a new radius shows on the next redraw, such as the one
        // setCurrentPoint triggers.
        this.selectorRadius = radius;
    }
}
