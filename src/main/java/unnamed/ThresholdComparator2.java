/*
 * Function object that compares its argument with a fixed threshold, with kind choosing how. Kinds
 * 0 and 1 read a RectF and place the threshold against its vertical or horizontal span. All other
 * kinds unbox a Float and compare it directly. The result is always a boxed Integer: 1, -1 or 0.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.graphics.RectF;

import com.nordavik.flashlight.colorview.ColorEditView;

public final class ThresholdComparator2 implements Function1 {
    public final byte kind;
    public final float threshold;

    public ThresholdComparator2(float f, byte b) {
        this.kind = b;
        this.threshold = f;
    }

    // Returns 1 when the value lies above the threshold, -1 when below, 0 otherwise.
    @Override
    public final Object invoke(Object obj) {
        byte b = this.kind;
        float f = this.threshold;
        int result = 0;
        switch (b) {
            case 0:
                RectF rectF = (RectF) obj;
                int state = ColorEditView.INITIAL_STATE;
                // getClass() throws NullPointerException for a null rectangle before any field is
                // read.
                rectF.getClass();
                // The result is 1 when the whole top..bottom span exceeds the threshold, -1 when
                // the whole span is below it, and 0 when the threshold falls inside the span,
                // edges included. For example, with top 10 and bottom 20, a threshold of 5 gives
                // 1, 25 gives -1, and 10 gives 0.
                if (rectF.top > f) {
                    return 1;
                }
                if (rectF.bottom < f) {
                    return -1;
                }
                break;
            case 1:
                RectF rectF2 = (RectF) obj;
                int state2 = ColorEditView.INITIAL_STATE;
                rectF2.getClass();
                // Same test as kind 0, applied to the horizontal left..right span.
                if (rectF2.left > f) {
                    return 1;
                }
                if (rectF2.right < f) {
                    return -1;
                }
                break;
            case 2:
                float floatValue = ((Float) obj).floatValue();
                int index = PositionUnitsFragment.DEFAULT_INDEX;
                // A value equal to the threshold, or NaN on either side, fails both comparisons
                // and falls through to 0.
                if (floatValue < f) {
                    return -1;
                }
                if (floatValue > f) {
                    return 1;
                }
                break;
            case 3:
                float floatValue2 = ((Float) obj).floatValue();
                int index2 = FlashScreenSizeUnitsFragment.FIRST_INDEX;
                if (floatValue2 < f) {
                    return -1;
                }
                if (floatValue2 > f) {
                    return 1;
                }
                break;
            case 4:
                float floatValue3 = ((Float) obj).floatValue();
                int index3 = CornerRadiusEditFragment.DEFAULT_INDEX;
                if (floatValue3 < f) {
                    return -1;
                }
                if (floatValue3 > f) {
                    return 1;
                }
                break;
            case 5:
                float floatValue4 = ((Float) obj).floatValue();
                int index4 = AbstractPaddingFragment.NONE;
                if (floatValue4 < f) {
                    return -1;
                }
                if (floatValue4 > f) {
                    return 1;
                }
                break;
            default:
                float floatValue5 = ((Float) obj).floatValue();
                if (floatValue5 < f) {
                    return -1;
                }
                if (floatValue5 > f) {
                    return 1;
                }
                break;
        }
        // result stays 0, so this is the outcome for an unmatched or in-range comparison. The
        // literal returns above are autoboxed to Integer in the same way.
        return Integer.valueOf(result);
    }
}
