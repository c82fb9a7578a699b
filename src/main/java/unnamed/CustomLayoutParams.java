/*
 * Layout params for a child view that mirror four BaseLayoutParams constructors and add a
 * layoutInfo slot.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Extension of {@link BaseLayoutParams} carrying extra layout information for a child view.
 */
public final class CustomLayoutParams extends BaseLayoutParams {

    /**
     * No constructor sets this, so it is null until assigned from outside.
     */
    public LayoutInfo layoutInfo;

    public CustomLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public CustomLayoutParams(ViewGroup.LayoutParams params) {
        super(params);
    }

    public CustomLayoutParams(ViewGroup.MarginLayoutParams params) {
        super(params);
    }
}
