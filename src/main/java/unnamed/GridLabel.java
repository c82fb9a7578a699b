package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * A row or column number of the cell grid: its text, the band it labels, and the text position
 * that FlashDrawer measured (both null when the text does not fit the band).
 */
public final class GridLabel {
    public final String text;
    public final RectF bounds;
    public final Float x;
    public final Float y;

    public GridLabel(String text, RectF bounds, Float x, Float y) {
        this.text = text;
        this.bounds = bounds;
        this.x = x;
        this.y = y;
    }

    /** Draws the text where it was measured to fit; a label without a position draws nothing. */
    public void draw(Canvas canvas, Paint paint) {
        if (x != null && y != null) {
            canvas.drawText(text, x, y, paint);
        }
    }
}
