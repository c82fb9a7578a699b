package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Adapter: androidx ViewBindings' child lookup under the name the view-binding code calls. */
public final class ChildViews {
    private ChildViews() {
    }

    public static <T extends View> T find(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
