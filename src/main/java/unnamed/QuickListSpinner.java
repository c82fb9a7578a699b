package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

/** A value spinner adapter whose list is a quick list of common values (options.quickListRes). */
public abstract class QuickListSpinner extends CustomValueSpinnerAdapter {
    public QuickListSpinner(Context context, Object moreItem, SpinnerOptions settings, Bundle bundle, Function0 provider) {
        super(context, moreItem, settings, bundle, provider, 0);
    }

    /** The quick list, then any further values of the provider. */
    @Override
    public List createValues(SpinnerOptions options) {
        List values = super.createValues(options);
        if (options.quickListRes != 0) {
            List quick = new ArrayList();
            for (int value : context.getResources().getIntArray(options.quickListRes)) {
                quick.add(Integer.valueOf(value));
            }
            values.removeAll(quick);
            values.addAll(0, quick);
        }
        return values;
    }
}
