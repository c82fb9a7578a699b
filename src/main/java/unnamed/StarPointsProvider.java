/*
 * Supplies a star point bound from integer resources: variant 0 gives flash_screen_star_points_min
 * and any other variant gives the max. The value is read through the fragment's context, so the
 * fragment must be attached.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import com.nordavik.flashlight.R;

public final class StarPointsProvider implements Function0 {

    public final byte variant;
    public final StarPointsFragment fragment;
    public StarPointsProvider(StarPointsFragment fragment, byte vers) {
        variant = vers;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        if (variant == 0) {
            return fragment.requireContext().getResources().getInteger(R.integer.flash_screen_star_points_min);
        } else {
            return fragment.requireContext().getResources().getInteger(R.integer.flash_screen_star_points_max);
        }
    }
}
