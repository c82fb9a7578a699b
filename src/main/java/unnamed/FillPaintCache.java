/*
 * Caches anti-aliased fill Paints keyed by colour and corner radius. A cache hit returns the
 * stored Paint. A miss builds the Paint once, stores it and logs it. The HashMap overrides check
 * the argument types first. A key that is not a PaintKey, or a value that is not a Paint, gives
 * false, null or the supplied default, and the map is never queried.
 */
package unnamed;

import android.graphics.CornerPathEffect;
import android.graphics.Paint;

import java.util.HashMap;

public final class FillPaintCache extends HashMap {
    public final Paint getFillPaint(int i, float f) {
        // A new key is built on each call, so a later call finds the cached entry only through
        // PaintKey's equality.
        PaintKey paintKey = new PaintKey(i, f);
        Paint paint = (Paint) get(paintKey);
        if (paint != null) {
            return paint;
        }
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        Paint paint2 = new Paint(1);
        paint2.setStyle(Paint.Style.FILL);
        paint2.setColor(i);
        // A radius of zero or less leaves sharp corners. Only a positive radius adds a
        // CornerPathEffect.
        if (f > 0.0f) {
            paint2.setPathEffect(new CornerPathEffect(f));
        }
        put(paintKey, paint2);
        // Cache hits return earlier, so this log line appears once per colour and radius pair.
        AppLog.logger.info(TextIndent.stripIndent("Added fill factory paint for:\n                | color " + AccessibilityText.describe(i) + "\n                | cornerRadius " + f));
        return paint2;
    }

    /** The fill paint of a colour and corner radius, under the name the paint functions use. */
    public final Paint adjustColor(int color, float cornerRadius) {
        return getFillPaint(color, cornerRadius);
    }

    @Override
    public final boolean containsKey(Object obj) {
        if (!(obj instanceof PaintKey)) {
            return false;
        }
        return super.containsKey((PaintKey) obj);
    }

    @Override
    public final boolean containsValue(Object obj) {
        if (!(obj instanceof Paint)) {
            return false;
        }
        return super.containsValue((Paint) obj);
    }

    @Override
    public final Object get(Object obj) {
        if (!(obj instanceof PaintKey)) {
            return null;
        }
        return (Paint) super.get((PaintKey) obj);
    }

    @Override
    public final Object getOrDefault(Object obj, Object obj2) {
        if (!(obj instanceof PaintKey)) {
            return obj2;
        }
        return (Paint) super.getOrDefault((PaintKey) obj, (Paint) obj2);
    }

    @Override
    public final boolean remove(Object obj, Object obj2) {
        if (!(obj instanceof PaintKey)) {
            return false;
        }
        if (!(obj2 instanceof Paint)) {
            return false;
        }
        // Removal needs both the key type and the value type to match. Otherwise it returns false
        // without touching the map.
        return super.remove((PaintKey) obj, (Paint) obj2);
    }

    @Override
    public final Object remove(Object obj) {
        if (!(obj instanceof PaintKey)) {
            return null;
        }
        return (Paint) super.remove((PaintKey) obj);
    }
}
