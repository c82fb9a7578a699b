package unnamed;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

/** Reads a bound of a number dialog from its arguments: tag 0 "minValue", tag 1 "maxValue". */
public final class BoundArgumentReader implements Function0 {
    public final Fragment fragment;
    public final byte tag;

    public BoundArgumentReader(Fragment fragment, byte tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final Object invoke() {
        return Integer.valueOf(tag == 0
                ? fragment.requireArguments().getInt("minValue", 0)
                : fragment.requireArguments().getInt("maxValue", Integer.MAX_VALUE));
    }
}
