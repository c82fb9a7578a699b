/*
 * A single-method callback that turns a RectF into a float.
 */
package unnamed;

import android.graphics.RectF;

public interface RectMeasure {
    float measure(RectF rect);
}
