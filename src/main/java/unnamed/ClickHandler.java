package unnamed;

import android.view.View;

/**
 * Click on the main activity's title (tag 5): toggles the light of the active items of the light
 * source shown, as ActionClickListener2's tag 5 does.
 */
public final class ClickHandler implements View.OnClickListener {
    public final BaseMainActivity activity;
    public final byte tag;

    public ClickHandler(BaseMainActivity activity, byte tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        activity.startFlashService();
    }

    public void handleClick() {
        onClick(activity.getTitleView());
    }
}
