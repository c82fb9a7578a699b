package unnamed;

import androidx.activity.OnBackPressedCallback;

/**
 * Back-press callback of the main activity (tag 1): enabled while the drawer is open, back then
 * closes the drawer.
 */
public final class BackPressHandler extends OnBackPressedCallback {
    public final BaseMainActivity activity;
    public final byte tag;

    public BackPressHandler(BaseMainActivity activity, byte tag) {
        super(false);
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void handleOnBackPressed() {
        handleBack();
    }

    public void handleBack() {
        activity.closeDrawer();
    }
}
