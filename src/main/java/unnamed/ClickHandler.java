package unnamed;

import android.view.View;

/**
 * Click on the main activity's title (tag 5): opens the item popup of the mode page shown.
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
        FlashTypePagerFragment pager = activity instanceof NavigationActivity
                ? ((NavigationActivity) activity).currentPagerFragment() : null;
        FlashTypeFragment page = pager != null ? pager.currentFlashFragment() : null;
        BaseActivatedFragment current = page != null ? page.getCurrentFragment() : null;
        if (current != null) {
            current.showPopupMenu(view);
        }
    }

    public void handleClick() {
        onClick(activity.getTitleView());
    }
}
