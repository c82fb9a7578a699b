package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.nordavik.flashlight.R;

import kotlin.jvm.functions.Function0;

/**
 * Adapter of the rotation repeat angle spinner: the angles the provider gives (those chosen
 * last), then a "more" item that asks for another; a label shows above the value.
 */
public final class CellStyleSource extends SpinnerAdapterB {
    /** The "more" item. */
    public static final Float MORE = Float.valueOf(Float.NEGATIVE_INFINITY);

    public final Integer labelRes;

    public CellStyleSource(Context context, Integer labelRes, SpinnerOptions options, Bundle bundle, Function0 provider) {
        super(context, MORE, options, bundle, provider);
        this.labelRes = labelRes;
    }

    @Override
    public int getItemLayout() {
        return R.layout.simple_spinner_text_center_label_on_top;
    }

    @Override
    public Integer getHeaderTextRes() {
        return labelRes;
    }
}
