package unnamed;

import android.content.Context;
import android.os.Bundle;

import kotlin.jvm.functions.Function0;

/**
 * Adapter of a spinner of whole numbers (grid rows, shared image size, polygon sides, star
 * points): the given values, then a "more" item that asks for another. It shows a label or an
 * image above the value.
 */
public class CellStyleEditor extends SpinnerAdapterB {
    /** The "more" item. */
    public static final Integer MORE = Integer.valueOf(Integer.MIN_VALUE);

    public final int layoutRes;
    public final Integer labelRes;
    public final Integer imageRes;

    public CellStyleEditor(Context context, int layoutRes, Integer labelRes, Integer imageRes, SpinnerOptions options, Bundle bundle, Function0 provider, int unused) {
        super(context, MORE, options, bundle, provider);
        this.layoutRes = layoutRes;
        this.labelRes = labelRes;
        this.imageRes = imageRes;
    }

    @Override
    public String formatValue(Object item) {
        return item != null ? String.valueOf(item) : "";
    }

    @Override
    public int getItemLayout() {
        return layoutRes != 0 ? layoutRes : super.getItemLayout();
    }

    @Override
    public Integer getHeaderTextRes() {
        return labelRes;
    }

    @Override
    public Integer getHeaderImageRes() {
        return imageRes;
    }
}
