package unnamed;

import android.view.View;

/** The screen buttons of a mode page, bound in its root view. */
public final class ScreenButtonBindings {
    private ScreenButtonBindings() {
    }

    public static ScreenButtonsBinding screenButtons(View root) {
        return ScreenButtonsBinding.bindScreenButtons(root);
    }

    public static ScreenButtonsBinding screenButtonsMain(View root) {
        return ScreenButtonsBinding.bindScreenButtonsMain(root);
    }
}
