package unnamed;

import android.view.View;

/** The round buttons of a mode page, bound in its root view. */
public final class ButtonBindings {
    private ButtonBindings() {
    }

    public static PowerButtonBinding powerButton(View root) {
        return PowerButtonBinding.bindPowerButton(root);
    }

    public static PowerButtonBinding fineTuneButton(View root) {
        return PowerButtonBinding.bindFineTuneButton(root);
    }
}
