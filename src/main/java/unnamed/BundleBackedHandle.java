package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Adapter of a cycles spinner (strobe, pulse and slideshow cycles): endless (null, shown as ∞),
 * a few counts, then the "more" item that asks for another.
 */
public final class BundleBackedHandle extends CellStyleEditor {
    public BundleBackedHandle(Context context, SpinnerOptions options, Bundle bundle, byte kind) {
        super(context, 0, null, null, options, bundle,
                () -> new ArrayList(Arrays.asList(null, 1, 2, 3, 4, 5, 10, 20, 50, 100)), 0);
    }

    @Override
    public String formatValue(Object item) {
        return item != null ? String.valueOf(item) : "\u221e";
    }
}
