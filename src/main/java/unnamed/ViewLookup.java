package unnamed;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** Adapter: androidx ViewBindings' child lookup under the name the view-binding code calls. */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
