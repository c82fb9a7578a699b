package unnamed;

import android.view.View;

/**
 * Scrolls a restored radio list (tag 19) so that its checked button is in view, once the list has
 * been laid out.
 */
public final class ViewTask implements Runnable {
    public final View view;
    public final RadioGroupFragmentBase fragment;
    public final byte tag;

    public ViewTask(View view, RadioGroupFragmentBase fragment, byte tag) {
        this.view = view;
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public final void run() {
        if (fragment.scrollView != null) {
            fragment.scrollView.requestChildFocus(fragment.getRadioGroup(), view);
        }
    }
}
