package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Reads a bound of a NumberInputDialogFragment2 from its arguments: tag 0 the "minValue", any
 * other tag the "maxValue".
 */
public final class BoundSupplier implements Function0 {
    public final NumberInputDialogFragment2 fragment;
    public final byte tag;

    public BoundSupplier(NumberInputDialogFragment2 fragment, byte tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        return fragment.requireArguments().getFloat(tag == 0 ? "minValue" : "maxValue");
    }
}
