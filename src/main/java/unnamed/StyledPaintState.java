/*
 * Drawing state for a styled shape: fill, shadow and stroke paints, fixed clip and shadow
 * switches, and mutable flags for animation, hover and focus. The constructor takes a bit mask
 * that replaces selected arguments with defaults, and it fixes the starting hover, focus and
 * stroke values.
 */
package unnamed;

import android.graphics.Paint;

public final class StyledPaintState {
    public boolean animating;
    public final boolean clipEnabled;
    public boolean focused;
    public boolean hovered;
    public final boolean shadowEnabled;
    public final Paint shadowPaint;
    public Paint strokePaint;
    public final Paint fillPaint;
    // Draws an unsplit layer as one full arc (FlashDrawer.drawLayer). Neither creator sets it, so it keeps
    // its default, false.
    public boolean clipped;

    public StyledPaintState(boolean clipEnabled, boolean animating, boolean shadowEnabled, Paint shadowPaint, Paint fillPaint, int mask) {
        // Mask bits choose defaults over arguments: 1 forces clipEnabled false, 8 forces animating
        // true and 128 forces shadowEnabled true, while 256 and 512 set shadowPaint and fillPaint
        // to null. For example, mask 9 gives clipEnabled false and animating true and keeps the
        // rest as passed.
        clipEnabled = (mask & 1) != 0 ? false : clipEnabled;
        animating = (mask & 8) != 0 ? true : animating;
        shadowEnabled = (mask & 128) != 0 ? true : shadowEnabled;
        shadowPaint = (mask & 256) != 0 ? null : shadowPaint;
        fillPaint = (mask & 512) != 0 ? null : fillPaint;

        this.clipEnabled = clipEnabled;
        // Every instance starts focused, not hovered and with no stroke paint, whatever the
        // arguments.
        this.hovered = false;
        this.focused = true;
        this.animating = animating;
        this.shadowEnabled = shadowEnabled;
        this.shadowPaint = shadowPaint;
        this.fillPaint = fillPaint;
        this.strokePaint = null;
    }
}
